/*
 * Checks the team screen's three tabs against the Host test server: direct invitees, their
 * invitees, and inactive members. The first test builds a real invite tree, with 21 users signing
 * in under the owner's code and one more under the newest son's code. It then checks paging, level
 * text, greyed cheat rows, and an ad row whose close button appears after a delay. The other tests
 * script the next api/team answers per level and page with page(). They check the empty-result
 * note with no crash, a failing second page with its retry, and leaving while a page load waits.
 * open() must cache the token, user info and config before the activity is built.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.ConfigModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(Host.class)
public class TeamActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the data object of the user info answer. The nickname sits under data.user in it.
     */
    private static JsonObject user(String token) throws Exception {
        return JsonParser.parseString(Host.call("api/user/info", token, null)).getAsJsonObject().getAsJsonObject("data");
    }

    /** Signs in a new user who enters this invite code; returns the new user's token. */
    private static String invitee(String wechatCode, String inviteCode) throws Exception {
        String token = Host.login(wechatCode);
        Host.call("api/invite_code", token, "{\"invite_code\":\"" + inviteCode + "\"}");
        return token;
    }

    /**
     * Reads this user's own invite code. Passing it to invitee() makes the new user a child of
     * this one in the tree.
     */
    private static String code(String token) throws Exception {
        return JsonParser.parseString(Host.call("api/invite", token, null)).getAsJsonObject().getAsJsonObject("data").get("invite_code").getAsString();
    }

    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Scrolls first so the row gets laid out, then lets 100 ms pass. Returns the bound row view,
     * or null when no holder is at that position yet.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.later(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the team screen for this signed-in user, with the user info and config the app cached. */
    private ActivityController<TeamActivity> open(String token) throws Exception {
        AppPrefs.setToken(app, token);
        AppPrefs.setUserInfoJson(app, user(token).toString());
        // The config answer is parsed into ConfigModel with Gson before it is saved, so a field
        // whose name does not match stays at its default.
        AppPrefs.saveConfig(app, new Gson().fromJson(Host.call("api/config", token, null), ConfigModel.class));
        return Robolectric.buildActivity(TeamActivity.class).setup();
    }

    /** Page number of pages of the inactive members, rows of them; no result list at all for rows below 0. */
    private static String page(int number, int pages, int rows) {
        StringBuilder results = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // A comma goes before every item but the first, so rows of 0 gives an empty array []
            // and not null.
            results.append(i > 0 ? "," : "").append("{\"type\":3,\"nickname\":\"猫").append(i)
                    .append("\",\"level\":\"1\",\"last_login\":\"2019-04-01 08:00:00\",\"cheat\":false,\"power\":0}");
        }
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"count\":" + pages * Math.max(rows, 0) + ",\"num_pages\":" + pages
                + ",\"number\":" + number + ",\"per_page\":20,\"results\":" + (rows < 0 ? "null" : "[" + results + "]") + "}}";
    }

    @Test
    public void listsInviteesByLevelPageByPageWithCheatsGreyed() throws Exception {
        String token = Host.login("team-owner");
        String mine = code(token);
        String newest = null;
        // Twenty-one sons exceed the page_size of 20 the screen asks with, so they span two pages.
        for (int i = 0; i < 21; i++) {
            newest = invitee("team-son-" + i, mine);
        }
        // This user is invited by the newest son, so he belongs in the second-level tab, not the
        // first.
        String grandson = invitee("team-grandson", code(newest));
        TeamActivity team = open(token).get();
        RecyclerView sons = list(team.studentFragment);
        Host.until(() -> sons.getAdapter().getItemCount() == 21);
        // Row 0 holds the newest invitee, so the list runs newest first.
        assertEquals(user(newest).getAsJsonObject("user").get("nickname").getAsString(), text(row(sons, 0), R.id.item_name_text));
        assertEquals("1级", text(row(sons, 0), R.id.item_level_text));
        // the next page follows when the list is scrolled to its end: one more invitee and the two old ones
        row(sons, 20);
        Host.later(1000);
        Host.until(() -> sons.getAdapter().getItemCount() == 24);
        // Rows 21 and 22 come after the 21 invitees. The honest row keeps black text with no
        // violation icon, while the cheat row greys both texts and shows the icon.
        View honest = row(sons, 21);
        assertEquals("小橘", text(honest, R.id.item_name_text));
        assertEquals("6级", text(honest, R.id.item_level_text));
        assertEquals(app.getResources().getColor(R.color.cat_black), ((TextView) honest.findViewById(R.id.item_name_text)).getCurrentTextColor());
        assertEquals(View.GONE, honest.findViewById(R.id.item_violations_image).getVisibility());
        View cheat = row(sons, 22);
        assertEquals("阿福", text(cheat, R.id.item_name_text));
        assertEquals(app.getResources().getColor(R.color.cat_grey), ((TextView) cheat.findViewById(R.id.item_name_text)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.cat_grey), ((TextView) cheat.findViewById(R.id.item_level_text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, cheat.findViewById(R.id.item_violations_image).getVisibility());

        RecyclerView grandsons = list(team.stuFragment);
        Host.until(() -> grandsons.getAdapter().getItemCount() == 3);
        assertEquals(user(grandson).getAsJsonObject("user").get("nickname").getAsString(), text(row(grandsons, 0), R.id.item_name_text));
        assertEquals("招财", text(row(grandsons, 1), R.id.item_name_text));
        RecyclerView inactive = list(team.noActiveFragment);
        Host.until(() -> inactive.getAdapter().getItemCount() == 2);
        assertEquals("进宝", text(row(inactive, 0), R.id.item_name_text));

        // the A/B test's ad row: its close button shows after the countdown
        assertEquals(View.VISIBLE, team.mRlAd.getVisibility());
        assertEquals(1, team.mExpressContainer.getChildCount());
        assertEquals(View.INVISIBLE, team.mIvclose.getVisibility());
        Host.later(4000);
        assertEquals(View.VISIBLE, team.mIvclose.getVisibility());
        Host.tap(team.mIvclose);
        assertEquals(View.GONE, team.mRlAd.getVisibility());
    }

    @Test
    public void listsWithoutResultsShowTheirNote() throws Exception {
        // Levels 1 to 3 feed the three tabs. Each one gets a first page whose results is null
        // instead of an empty array.
        for (int level = 1; level <= 3; level++) {
            Host.server().answerNext("api/team?level=" + level + "&page=1&page_size=20", page(1, 1, -1));
        }
        // The list is checked empty only at the end, after 100 ms more, so a failure raised late
        // still counts.
        List<Throwable> crashes = Host.crashes();
        TeamActivity team = open(Host.login("team-no-results")).get();
        for (Fragment tab : new Fragment[]{team.studentFragment, team.stuFragment, team.noActiveFragment}) {
            Host.until(() -> tab.getView().findViewById(R.id.note_layout).getVisibility() == View.VISIBLE);
            assertEquals("暂无数据", text(tab.getView(), R.id.note_text));
        }
        Host.later(100);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aFailedLaterPageOffersARetryAndLeavingBeforeTheLastPageEndsIsQuiet() throws Exception {
        // Level 3, the inactive tab, gets a full page 1 of 2 and then a server error for page 2.
        // Level 2 gets one full page out of one.
        Host.server().answerNext("api/team?level=3&page=1&page_size=20", page(1, 2, 20));
        Host.server().answerNext("api/team?level=3&page=2&page_size=20", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        Host.server().answerNext("api/team?level=2&page=1&page_size=20", page(1, 1, 20));
        ActivityController<TeamActivity> screen = open(Host.login("team-later-pages"));
        RecyclerView inactive = list(screen.get().noActiveFragment);
        Host.until(() -> inactive.getAdapter().getItemCount() == 21);
        row(inactive, 20);
        Host.later(1000);
        // The retried page carries a single row, which takes the count from 21 to 22.
        Host.retryFailedPage(inactive, "api/team?level=3&page=2&page_size=20", page(2, 2, 1));
        Host.until(() -> inactive.getAdapter().getItemCount() == 22);

        // the grandsons' one full page asks for more; the user leaves within the second it waits
        RecyclerView grandsons = list(screen.get().stuFragment);
        Host.until(() -> grandsons.getAdapter().getItemCount() == 21);
        row(grandsons, 20);
        // The screen is destroyed while the grandsons' delayed page request is still waiting. The
        // second that follows lets that delayed step come due after destruction, and the test
        // passes if nothing throws.
        screen.pause().stop().destroy();
        Host.later(1000);
    }
}
