/*
 * Checks ProfitFragment, the earnings tab. open logs in, makes the given number of video orders on
 * the server with award_type 1, stores the token, builds MainActivity, waits for the user id and a
 * total figure, then drops the intents started so far. Figures are read from the fragment's text
 * and progress views. Replies to api/profit/overview are replaced with answerNext to cover a
 * staged reply, a failure and a reply without a stage. sharePath reads ShareActivity's static
 * image path by reflection.
 */
package cn.garnetor.richcat.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.ProfitActivity;
import cn.garnetor.richcat.mvp.activity.ShareActivity;
import cn.garnetor.richcat.mvp.activity.TeamActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(Host.class)
public class ProfitFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ProfitFragment profit;

    /** A signed-in user who watched some videos, on the main screen with the earnings tab built. */
    private void open(String wechatCode, int videos) throws Exception {
        Host.grantAll();
        String token = Host.login(wechatCode);
        for (int i = 0; i < videos; i++) {
            // The orders are made before the app opens, so the first overview already counts them.
            Host.call("api/video/order", token, "{\"award_type\":1}");
        }
        AppPrefs.setToken(app, token);
        AppPrefs.setBindPhone(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfitFragment) {
                profit = (ProfitFragment) f;
            }
        }
        // An empty mAllText means the first overview has not been shown yet.
        Host.until(() -> AppPrefs.getUserId(app) != null && !"".equals(text(profit.mAllText)));
        shadowOf(app).clearNextStartedActivities();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * shareImagePath is a static field, so the value set when the poster starts can still be read
     * after the activity is launched.
     */
    private static String sharePath() throws Exception {
        Field path = ShareActivity.class.getDeclaredField("shareImagePath");
        path.setAccessible(true);
        return (String) path.get(null);
    }

    private void tap(int id) throws Exception {
        Host.tap(profit.getView().findViewById(id));
    }

    @Test
    public void overviewShowsEarningsAndRoutesToHistoryTeamAndPoster() throws Exception {
        open("profit-overview", 4);
        // Four orders give 0.20 both overall and today, which is 0.05 each. The cat bar is at 10,
        // and its label shows the same 10%.
        assertEquals("0.20", text(profit.mAllText));
        assertEquals("0.20", text(profit.mTodayAllText));
        assertEquals("青铜招财猫", text(profit.mTitleText));
        assertEquals("必得终极招财猫 10%", text(profit.mGetCatText));
        assertEquals(10, profit.mPbCat.getProgress());

        // the first visit of the day offers to share, to the WeChat timeline
        List<SendMessageToWX.Req> sent = Host.recordWeChat(profit);
        main.selectTab(1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.negativeButton).performClick();
        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertFalse(prompt.isShowing());
        shadowOf(app).clearNextStartedActivities();
        main.selectTab(0);
        main.selectTab(1);
        // Leaving and reopening the tab on the same day shows no new prompt: the latest dialog is
        // still the first one.
        assertEquals(prompt, ShadowDialog.getLatestDialog());

        tap(R.id.profit_money_layout);
        assertEquals(ProfitActivity.class.getName(), nextStarted());
        tap(R.id.profit_team_layout);
        assertEquals(TeamActivity.class.getName(), nextStarted());
        tap(R.id.profit_share_layout);
        assertEquals(ShareActivity.class.getName(), nextStarted());
        // The poster path handed to ShareActivity is the stored invite URL.
        assertEquals(AppPrefs.getInviteUrl(app), sharePath());

        // without a stored user the poster waits for the user's invite URL
        String url = AppPrefs.getInviteUrl(app);
        AppPrefs.setUserInfoJson(app, "");
        tap(R.id.profit_share_layout);
        // With the user JSON cleared, the tap starts nothing at first. ShareActivity starts only
        // once the invite URL is stored again, and with the same URL as before.
        assertNull(nextStarted());
        Host.until(() -> AppPrefs.getInviteUrl(app) != null);
        assertEquals(ShareActivity.class.getName(), nextStarted());
        assertEquals(url, sharePath());
    }

    @Test
    public void pullToRefreshShowsTheStageProgressAndKeepsTheFiguresWhenItFails() throws Exception {
        open("profit-refresh", 0);
        assertEquals("0.00", text(profit.mAllText));
        // The stage has target_money 100 and multiple 1.5, and the income is 25.00. The top bar
        // therefore shows 25, the note reads progress 0.25 at x1.5, today's label names the 1.5
        // speed-up, and fh_must 67.9 sets the cat bar to 67.
        Host.server().answerNext("api/profit/overview", "{\"code\":200,\"msg\":\"success\",\"data\":{"
                + "\"stage\":{\"level\":2,\"title\":\"白银招财猫\",\"target_money\":\"100\",\"multiple\":\"1.5\"},"
                + "\"income\":{\"amount\":\"25.00\",\"son_amount\":\"4.00\",\"grandson_amount\":\"1.00\"},"
                + "\"today_stat\":{\"amount\":\"2.00\",\"son_amount\":\"0.50\",\"grandson_amount\":\"0.10\"},"
                + "\"yesterday_stat\":{\"amount\":\"3.00\",\"son_amount\":\"0.60\",\"grandson_amount\":\"0.20\"},"
                + "\"fh_must\":{\"fh_must\":\"67.9\",\"son_fh_must\":\"5\",\"grandson_fh_must\":\"2\",\"video_fh_must\":\"1\"}}}");
        Host.pullToRefresh(profit.mRefreshLayout);
        Host.until(() -> "25.00".equals(text(profit.mAllText)));
        assertFalse(profit.mRefreshLayout.isRefreshing());
        assertEquals(25, profit.mTopPb.getProgress());
        assertEquals("已解锁25.00元,进度0.25,x1.5倍加速", text(profit.mTopPbNoteText));
        assertEquals("今日总收益\n(1.5倍加速)", text(profit.mTodayAllNoteText));
        assertEquals("4.00", text(profit.mStudentAllText));
        // The student figures differ by day: the total shows the income son_amount 4.00, today the
        // grandson_amount 0.10, and yesterday the son_amount 0.60.
        assertEquals("0.10", text(profit.mTodayStuText));
        assertEquals("3.00", text(profit.mYesterdayAllText));
        assertEquals("0.60", text(profit.mYesterdayStudentText));
        assertEquals(67, profit.mPbCat.getProgress());

        // A 500 reply ends the refresh but leaves the figures from the last good overview in
        // place.
        Host.server().answerNext("api/profit/overview", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        Host.pullToRefresh(profit.mRefreshLayout);
        Host.until(() -> !profit.mRefreshLayout.isRefreshing());
        assertEquals("25.00", text(profit.mAllText));
        assertEquals(25, profit.mTopPb.getProgress());

        // an overview without a stage still shows the income and today's figures
        Host.server().answerNext("api/profit/overview", "{\"code\":200,\"msg\":\"success\",\"data\":{"
                + "\"income\":{\"amount\":\"30.00\",\"son_amount\":\"4.00\",\"grandson_amount\":\"1.00\"},"
                + "\"today_stat\":{\"amount\":\"5.00\",\"son_amount\":\"0.50\",\"grandson_amount\":\"0.10\"}}}");
        Host.pullToRefresh(profit.mRefreshLayout);
        // The wait is on today's figure, after which the total must already read 30.00.
        Host.until(() -> "5.00".equals(text(profit.mTodayAllText)));
        assertEquals("30.00", text(profit.mAllText));
    }
}
