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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(Host.class)
public class TeamActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static JsonObject user(String token) throws Exception {
        return JsonParser.parseString(Host.call("api/user/info", token, null)).getAsJsonObject().getAsJsonObject("data");
    }

    /** Signs in a new user who enters this invite code; returns the new user's token. */
    private static String invitee(String wechatCode, String inviteCode) throws Exception {
        String token = Host.login(wechatCode);
        Host.call("api/invite_code", token, "{\"invite_code\":\"" + inviteCode + "\"}");
        return token;
    }

    private static String code(String token) throws Exception {
        return JsonParser.parseString(Host.call("api/invite", token, null)).getAsJsonObject().getAsJsonObject("data").get("invite_code").getAsString();
    }

    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.later(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsInviteesByLevelPageByPageWithCheatsGreyed() throws Exception {
        String token = Host.login("team-owner");
        String mine = code(token);
        String newest = null;
        for (int i = 0; i < 21; i++) {
            newest = invitee("team-son-" + i, mine);
        }
        String grandson = invitee("team-grandson", code(newest));
        AppPrefs.setToken(app, token);
        AppPrefs.setUserInfoJson(app, user(token).toString());
        ConfigModel config = new Gson().fromJson(Host.call("api/config", token, null), ConfigModel.class);
        AppPrefs.saveConfig(app, config);

        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        RecyclerView sons = list(team.studentFragment);
        Host.until(() -> sons.getAdapter().getItemCount() == 21);
        assertEquals(user(newest).getAsJsonObject("user").get("nickname").getAsString(), text(row(sons, 0), R.id.item_name_text));
        assertEquals("1级", text(row(sons, 0), R.id.item_level_text));
        // the next page follows when the list is scrolled to its end: one more invitee and the two old ones
        row(sons, 20);
        Host.later(1000);
        Host.until(() -> sons.getAdapter().getItemCount() == 24);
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
}
