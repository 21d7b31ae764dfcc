/*
 * Checks WorkFragment, the task tab. openWorkTab logs in, stores the token, builds MainActivity
 * and waits until the recommended task list has rows. row finds a TaskView by task type across the
 * daily and recommended lists. lastUrlOfGame reads the home tab's WebView, because some tasks act
 * on the game page instead of starting an activity. Tests click rows and buttons, then check
 * texts, started intents and dialogs.
 */
package cn.garnetor.richcat.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.InviteActivity;
import cn.garnetor.richcat.mvp.activity.InviteCodeActivity;
import cn.garnetor.richcat.mvp.activity.LoginActivity;
import cn.garnetor.richcat.mvp.widget.TaskView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(Host.class)
public class WorkFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WorkFragment work;
    /**
     * Kept so a test can make more video orders for the same user through Host.call.
     */
    private String token;

    /** Signs a user in as the app does after login, opens MainActivity and waits for its work tab's task list. */
    private void openWorkTab(String wechatCode) throws Exception {
        Host.grantAll();
        token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        AppPrefs.setBindPhone(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment) {
                work = (WorkFragment) f;
            }
        }
        Host.until(() -> work.mRecommendTaskLayout.getChildCount() > 0);
    }

    private TaskView row(int type) {
        for (ViewGroup layout : new ViewGroup[]{work.mDayTaskLayout, work.mRecommendTaskLayout}) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                TaskView view = (TaskView) layout.getChildAt(i);
                // The daily list is searched first and the first row of that type wins; null means
                // no row has that type.
                if (view.getTask().getTask_type() == type) {
                    return view;
                }
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String lastUrlOfGame() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return shadowOf((android.webkit.WebView) ((HomeFragment) f).wvResumeDetail.getChildAt(0)).getLastLoadedUrl();
            }
        }
        return null;
    }

    @Test
    public void taskListShowsProgressAndRoutesByType() throws Exception {
        openWorkTab("work-list");
        main.selectTab(2);
        // A fresh user shows sign-in at 0/1 and 0% of today's tasks finished.
        assertEquals("每日签到 (0/1)", text(work.msign_title_text));
        assertEquals("去签到", text(work.mButtonGame));
        assertEquals("0%", text(work.mTvTodayFinishNum));
        assertEquals("观看视频 (0/3)", text(row(6), R.id.item_title_text));
        assertEquals("邀请好友 (0/1)", text(row(2), R.id.item_title_text));
        assertEquals("去邀请", text(row(2), R.id.item_value_text));
        assertEquals("已完成", text(row(4), R.id.item_value_text));
        assertEquals("去完成", text(row(5), R.id.item_value_text));

        row(2).performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted());
        row(5).performClick();
        assertEquals(InviteCodeActivity.class.getName(), nextStarted());
        row(4).performClick();
        // The type 4 row is already done, so clicking it starts nothing.
        assertNull(nextStarted());
        row(8).performClick();
        // Type 8 starts no activity; it loads javascript:openUILucky() into the game page.
        Host.until(() -> "javascript:openUILucky()".equals(lastUrlOfGame()));
    }

    @Test
    public void signInDoublesByVideoAndClaimsBothCats() throws Exception {
        openWorkTab("work-sign");
        work.mButtonGame.performClick();
        // the seventh day in a row: the reloaded list offers the cycle's cat
        Host.until(() -> work.signDialog != null && "去领取".equals(text(work.mButtonGame)));
        assertEquals("每日签到 (1/1)", text(work.msign_title_text));
        Dialog sign = work.signDialog.getDialog();
        // The sign dialog offers doubling at x2, and finishing its video sets the sign description
        // to +20.
        assertEquals("算力翻倍x2", text(sign.getWindow().getDecorView(), R.id.tv_sign_num));
        sign.findViewById(R.id.video_over).performClick();
        Host.until(() -> "+20算力".equals(text(work.msign_title_dec_text)));

        // A second click, now that the button reads 去领取, claims the cat and shows the 30-minute
        // limited cat dialog.
        work.mButtonGame.performClick();
        Host.until(() -> "已领取".equals(text(work.mButtonGame)));
        assertEquals("30分钟限时终极招财猫", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content_cat_share));

        // two more videos watched in the game finish today's tasks
        for (int i = 0; i < 2; i++) {
            Host.call("api/video/order", token, "{\"award_type\":1}");
        }
        // Switching away and back reloads the list, so the two new orders count.
        main.selectTab(0);
        main.selectTab(2);
        Host.until(() -> work.mTvTodayGetcat.getVisibility() == View.VISIBLE);
        assertEquals("100%", text(work.mTvTodayFinishNum));
        assertEquals("领取", text(work.mTvTodayGetcat));
        // Claiming today's cat relabels the button and shows a dialog.
        work.mTvTodayGetcat.performClick();
        Host.until(() -> "已领取".equals(text(work.mTvTodayGetcat)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void claimedCatsShowClaimedAndUnfinishedWechatTaskGoesToLogin() throws Exception {
        // Each %d is filled by position with the type, period and finish count, and %1$d and %3$d
        // reuse the type in the name and the finish count as progress. For example, format(task,
        // 6, 1, 1) gives type 6, period 1, finish_count 1, name t6 and progress_num 1.
        String task = "{\"task_type\":%d,\"period\":%d,\"limit\":1,\"finish_count\":%d,\"number\":10,\"name\":\"t%1$d\","
                + "\"progress_num\":\"%3$d\",\"total_num\":\"1\"}";
        // The reply is queued before login, so the first list the tab loads has sign_count 7 and
        // both cats already claimed.
        Host.server().answerNext("api/task/list", "{\"code\":200,\"msg\":\"success\",\"data\":{\"sign_count\":7,"
                + "\"sign_receive_limit_cat\":true,\"task_receive_limit_cat\":true,\"task_data\":["
                + String.format(task, 1, 1, 1) + "," + String.format(task, 6, 1, 1) + ","
                + String.format(task, 4, 0, 0) + "," + String.format(task, 5, 0, 1) + "]}}");
        openWorkTab("work-claimed");
        assertEquals("已领取", text(work.mButtonGame));
        assertEquals("100%", text(work.mTvTodayFinishNum));
        assertEquals("已领取", text(work.mTvTodayGetcat));
        assertEquals(View.VISIBLE, work.mTvTodayGetcat.getVisibility());

        row(5).performClick();
        // The finished type 5 row starts nothing for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        row(4).performClick();
        // The unfinished type 4 row sends the user to LoginActivity and finishes MainActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(main.isFinishing());
    }
}
