/*
 * Checks the DEC screen: the balance refresh, the paged records with a retry after a failed page,
 * the wait dialog behind the add button, and the note shown when there are no records. Each video
 * order adds one DEC on the server, so the number of videos controls both the balance and the
 * number of records.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(Host.class)
public class DECActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs a user in with the user info the app cached earlier, lets the user watch videos (one DEC each) and opens the DEC records. */
    private DECActivity open(String wechatCode, int videos) throws Exception {
        // The cached coin and the video orders are set before setup, so the first fetch sees them.
        String token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        UserInfoModel cached = new UserInfoModel();
        // The cache starts at "0.00", so the refreshed "21.00" can only come from the server.
        cached.setVirtual_coin("0.00");
        AppPrefs.saveUserInfo(app, cached);
        for (int i = 0; i < videos; i++) {
            Host.call("api/video/order", token, "{\"award_type\":1}");
        }
        return Robolectric.buildActivity(DECActivity.class).setup().get();
    }

    @Test
    public void showsBalanceAndRecordsAndAddAsksToWait() throws Exception {
        DECActivity dec = open("dec-records", 21);
        Host.until(() -> "21.00".equals(dec.mTotalText.getText().toString()));
        assertEquals("21.00", AppPrefs.getUserInfo(app).getVirtual_coin());
        RecyclerView list = dec.mRecyclerView;
        // 21 videos give a first page of 20 records plus a trailing row, 21 in all. The retried
        // page adds the 21st record, making 22.
        Host.until(() -> list.getAdapter().getItemCount() == 21);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("视频奖励", ((TextView) row.findViewById(R.id.item_content_text)).getText().toString());
        assertEquals("+1.00", ((TextView) row.findViewById(R.id.item_value_text)).getText().toString());
        // the next page follows when the list is scrolled to its end; when it fails, a tap on the row asks again
        Host.server().answerNext("api/account/dec", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        list.scrollToPosition(20);
        Host.later(1000);
        // No path or reply is given, so the retry gets the server's own second page.
        Host.retryFailedPage(list, null, null);
        Host.until(() -> list.getAdapter().getItemCount() == 22);

        // The add button opens a wait dialog, not another screen.
        Host.tap(dec.findViewById(R.id.dec_add_text));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(app.getString(R.string.dec_wait), ((TextView) wait.findViewById(R.id.tv_title)).getText().toString());
        wait.findViewById(R.id.negativeButton).performClick();
        assertFalse(wait.isShowing());
    }

    @Test
    public void noRecordsShowNote() throws Exception {
        // With no videos there are no records, so the note with the no-data text replaces the
        // list.
        DECActivity dec = open("dec-empty", 0);
        Host.until(() -> dec.findViewById(R.id.note_layout).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.base_page_no_data), ((TextView) dec.findViewById(R.id.note_text)).getText().toString());
        assertEquals(View.GONE, dec.mRecyclerView.getVisibility());
    }
}
