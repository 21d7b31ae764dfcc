/*
 * Checks the daily earnings screen: its rows, its paging and the feed ad gated by the saved ad
 * config. signIn creates a user, records some watched videos and stores the token and user info.
 * open() takes the server config, overwrites its AD_AB_TEST value and saves it before building the
 * screen, so each call opens a screen under that setting. page() builds a canned api/profit/list
 * reply, and footer() scrolls to the end to read the load-more row.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.ConfigModel;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(Host.class)
public class ProfitActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    /** A signed-in user who watched some videos, with the config and user info the app keeps. */
    private void signIn(String wechatCode, int videos) throws Exception {
        token = Host.login(wechatCode);
        for (int i = 0; i < videos; i++) {
            // Each call records one rewarded video; with two of them, today's total below reads
            // 0.10.
            Host.call("api/video/order", token, "{\"award_type\":1}");
        }
        AppPrefs.setToken(app, token);
        // The user info is stored so that AppPrefs.getUserId works, which the ad bucket test
        // relies on.
        AppPrefs.setUserInfoJson(app, JsonParser.parseString(Host.call("api/user/info", token, null)).getAsJsonObject().get("data").toString());
    }

    private ProfitActivity open(String abTest) throws Exception {
        ConfigModel config = new Gson().fromJson(Host.call("api/config", token, null), ConfigModel.class);
        config.getData().setAD_AB_TEST(abTest);
        // Saved before the activity is built, so the new screen sees this test's ad setting.
        AppPrefs.saveConfig(app, config);
        ProfitActivity profit = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        Host.later(0);
        return profit;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls to the list's end, as a user does, and reads the row there: the load-more footer's text. */
    private static String footer(RecyclerView list) {
        // The last adapter position is the footer row, after the data rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.later(100);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        // Returns null while the footer is not laid out yet, so a Host.until around it simply
        // tries again.
        return last == null ? null : ((TextView) last.itemView).getText().toString();
    }

    /**
     * Builds a reply with rows entries dated day 01 up to day rows of one month, with fixed
     * amounts. For example, page(1, 2, 20) gives 20 entries, count 40, num_pages 2 and number 1.
     */
    private static String page(int number, int pages, int rows) {
        StringBuilder results = new StringBuilder();
        for (int i = 1; i <= rows; i++) {
            results.append(i > 1 ? "," : "").append(String.format(Locale.US, "{\"stat_date\":\"2019-03-%02d\",\"son_amount\":\"0.10\","
                    + "\"grandson_amount\":\"0.05\",\"total_amount\":\"1.00\",\"multiple\":\"1.0\"}", i));
        }
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"count\":" + rows * pages + ",\"num_pages\":" + pages + ",\"number\":" + number
                + ",\"per_page\":20,\"results\":[" + results + "]}}";
    }

    @Test
    public void showsEachDaysEarningsUnderTheFeedAd() throws Exception {
        signIn("profit-history", 2);
        ProfitActivity profit = open("{\"banner\":1,\"flow\":1}");
        // The first row is today, as the date check below shows: 0.10 from the two videos, and
        // 0.00 from invitees, since this user has none.
        Host.until(() -> profit.mRecyclerView.getAdapter().getItemCount() > 0);
        Host.later(100);
        View row = profit.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(row, R.id.item_date_text));
        assertEquals("0.10", text(row, R.id.item_total_text));
        assertEquals("0.00", text(row, R.id.item_student_text));

        // With flow set to 1 the ad block shows one express view, and the close button hides the
        // whole block.
        assertEquals(View.VISIBLE, profit.mRlAd.getVisibility());
        assertEquals(1, profit.mExpressContainer.getChildCount());
        Host.until(() -> profit.mExpressContainer.getChildAt(0).getBackground() != null);
        Host.tap(profit.mIvclose);
        assertEquals(View.GONE, profit.mRlAd.getVisibility());
    }

    @Test
    public void pagesFollowTheServersPageNumberAndStopAfterTheLast() throws Exception {
        signIn("profit-pages", 1);
        // a full first page of two: the next asked for is page 2, which holds nothing of this user's one day
        Host.server().answerNext("api/profit/list", page(1, 2, 20));
        ProfitActivity first = open("{\"flow\":0}");
        // 21 items are the 20 canned rows plus the footer row.
        Host.until(() -> first.mRecyclerView.getAdapter().getItemCount() == 21);
        Host.until(() -> "".equals(footer(first.mRecyclerView)));
        assertEquals(21, first.mRecyclerView.getAdapter().getItemCount());
        // Position 19 is the twentieth row, so the rows keep the order the server sent.
        assertEquals("2019-03-20", text(first.mRecyclerView.findViewHolderForAdapterPosition(19).itemView, R.id.item_date_text));

        // a full page that is the last one: no page is asked for past it
        Host.server().answerNext("api/profit/list", page(1, 1, 20));
        // With num_pages 1, the footer shows the no-data text without asking for another page, and
        // the count stays at 21.
        ProfitActivity second = open("{\"flow\":0}");
        Host.until(() -> second.mRecyclerView.getAdapter().getItemCount() == 21);
        Host.until(() -> app.getString(R.string.base_page_no_data).equals(footer(second.mRecyclerView)));
        assertEquals(21, second.mRecyclerView.getAdapter().getItemCount());

        // a first page that fails says so in place of the list
        Host.server().answerNext("api/profit/list", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        ProfitActivity failed = open("{\"flow\":0}");
        // A code 500 reply hides the list and shows the fixed failure note in its place.
        Host.until(() -> failed.mRecyclerView.getVisibility() == View.GONE);
        assertEquals("请求失败，请退出重试", ((TextView) failed.findViewById(R.id.note_text)).getText().toString());
    }

    @Test
    public void theFeedAdIsShownToTheAbTestsBucketOnly() throws Exception {
        signIn("profit-bucket", 0);
        // The stored user id must parse as an int, otherwise parseInt throws.
        int id = Integer.parseInt(AppPrefs.getUserId(app));
        // Each open() builds a new screen: flow 0 and a different id hide the ad, and only flow
        // equal to this user's id shows it.
        assertEquals(View.GONE, open("{\"flow\":0}").mRlAd.getVisibility());
        assertEquals(View.GONE, open("{\"flow\":" + (id + 1) + "}").mRlAd.getVisibility());
        assertEquals(View.VISIBLE, open("{\"flow\":" + id + "}").mRlAd.getVisibility());
    }
}
