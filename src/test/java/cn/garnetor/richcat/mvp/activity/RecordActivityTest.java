/*
 * Checks the account records screen: paging, the feed ad, and the identity button that follows the
 * api/withdraw/identity reply. open() logs a user in and records some videos, each adding one
 * record. It returns the ActivityController so a test can pause and resume the screen. A canned
 * 421 identity reply makes the button appear. The static RecordActivity.isHideButton, set by the
 * identity flow, hides the button on the next resume and is reset to 0.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(Host.class)
public class RecordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs a user in, lets the user watch some videos (each pays one account record) and opens the records. */
    private ActivityController<RecordActivity> open(String wechatCode, int videos) throws Exception {
        String token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        for (int i = 0; i < videos; i++) {
            Host.call("api/video/order", token, "{\"award_type\":1}");
        }
        // Returns the controller rather than the activity, so tests can drive the lifecycle later.
        return Robolectric.buildActivity(RecordActivity.class).setup();
    }

    /** Scrolls the list to its last row, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.later(0);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out, and then this throws.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void recordsPageByPageWithFeedAdAndKycButton() throws Exception {
        // Code 421 from the identity check makes the screen show its identity button.
        Host.server().answerNext("api/withdraw/identity", "{\"code\":421,\"msg\":\"请提交身份资料\",\"data\":null}");
        RecordActivity record = open("record-pages", 20).get();
        RecyclerView list = record.mRecyclerView;
        // Twenty records arrive ten per page, so the first load is 10 rows plus the footer: 11
        // items.
        Host.until(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("视频奖励", text(list, 0, R.id.item_content_text));
        assertEquals("+0.05", text(list, 0, R.id.item_amount_text));
        assertEquals(View.VISIBLE, record.mRlAd.getVisibility());
        assertEquals(1, record.mExpressContainer.getChildCount());
        Host.until(() -> record.mExpressContainer.getChildAt(0).getBackground() != null);

        scrollToEnd(list);
        Host.later(1000);
        // The second page brings the rows to 20, plus the footer: 21 items.
        Host.until(() -> list.getAdapter().getItemCount() == 21);
        // both pages were full: the next turn finds no page left and says so
        scrollToEnd(list);
        Host.later(1000);
        scrollToEnd(list);
        // Position 20 is the footer, which now shows the no-data text because no page is left.
        assertEquals(app.getString(R.string.base_page_no_data), ((TextView) list.getLayoutManager().findViewByPosition(20)).getText().toString());

        Host.until(() -> record.mrcord_button.getVisibility() == View.VISIBLE);
        Host.tap(record.mIvclose);
        assertEquals(View.GONE, record.mRlAd.getVisibility());
        // After the ad is closed, tapping the identity button opens IdentityActivity.
        Host.tap(record.mrcord_button);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedAndEmptyListsShowTheirNoteAndKycButtonHidesAfterUpload() throws Exception {
        // Both queued replies are for different paths, so each one affects only its own first
        // request.
        Host.server().answerNext("api/account/record", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        Host.server().answerNext("api/withdraw/identity", "{\"code\":421,\"msg\":\"请提交身份资料\",\"data\":null}");
        ActivityController<RecordActivity> failed = open("record-failed", 1);
        TextView note = failed.get().findViewById(R.id.note_text);
        Host.until(() -> "请求失败，请退出重试".equals(note.getText().toString()));
        Host.until(() -> failed.get().mrcord_button.getVisibility() == View.VISIBLE);
        // the identity screen, opened from here, reports its upload and closes
        RecordActivity.isHideButton = 1;
        // The pause and resume runs the screen's resume path, which reads the static flag, hides
        // the button and sets the flag back to 0.
        failed.pause().resume();
        assertEquals(View.GONE, failed.get().mrcord_button.getVisibility());
        assertEquals(0, RecordActivity.isHideButton);

        // A user with no videos gets an empty list, shown as the no-data note with the list
        // hidden.
        ActivityController<RecordActivity> empty = open("record-empty", 0);
        Host.until(() -> empty.get().findViewById(R.id.note_layout).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.base_page_no_data), ((TextView) empty.get().findViewById(R.id.note_text)).getText().toString());
        assertEquals(View.GONE, empty.get().mRecyclerView.getVisibility());
    }
}
