/*
 * Checks the message list and message detail screens against the server's per-user messages.
 * openList signs a user in, remembers the token for readOnServer and builds the list screen. One
 * test taps the first of a fresh user's two messages. It checks that only that row loses its
 * unread marker, that the server records only that message as read, and that the detail opens from
 * the list's intent. Other tests open the detail by id alone, as a push does, and feed the list a
 * body that is not JSON and a 502 status.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class MessageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openList and read by readOnServer, so openList must run first in every test that
     * checks the server.
     */
    private String token;

    private MessageActivity openList(String wechatCode) throws Exception {
        token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        return Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether the server's message list shows this message read for the user. */
    private boolean readOnServer(int id) throws Exception {
        // Scans the whole list; returns false both for an unread message and for an id the list
        // lacks.
        for (JsonElement m : JsonParser.parseString(Host.call("api/message/list", token, null)).getAsJsonObject().getAsJsonArray("data")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) {
                return m.getAsJsonObject().get("read").getAsBoolean();
            }
        }
        return false;
    }

    @Test
    public void tappedMessageIsMarkedReadAndOpensItsDetail() throws Exception {
        MessageActivity list = openList("message-read");
        // A fresh user starts with two unread messages; the first row is message 1, as the read
        // check after the tap shows.
        Host.until(() -> list.mRecyclerView.getChildCount() == 2);
        View row = list.mRecyclerView.getChildAt(0);
        assertEquals("欢迎来到招财猫", text(row, R.id.item_title_text));
        assertEquals("2019-04-01 10:00:00", text(row, R.id.item_date_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_read_image).getVisibility());

        row.performClick();
        // Only the tapped row loses its marker; the second row and message 2 on the server stay
        // unread.
        Host.until(() -> list.mRecyclerView.getChildAt(0).findViewById(R.id.item_read_image).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.mRecyclerView.getChildAt(1).findViewById(R.id.item_read_image).getVisibility());
        Host.until(() -> readOnServer(1));
        assertFalse(readOnServer(2));

        // The detail is built from the intent the tap started, and shows the tapped message's
        // title, text and time with no loading dialog left open.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("欢迎来到招财猫", detail.mTitleText.getText().toString());
        assertEquals("养猫赚算力，每日签到领奖励。", detail.mContentText.getText().toString());
        assertEquals("2019-04-01 10:00:00", detail.mDateText.getText().toString());
        assertFalse(LoadingDialog.getInstance().isLoadingShowing());
    }

    /** The detail screen as a push opens it: with the message id only. */
    private MessageDetailActivity pushed(int id) {
        // Only the id extra is given, so the screen has to fetch the message itself.
        Intent intent = new Intent(app, MessageDetailActivity.class).putExtra(MessageDetailActivity.INTENT_KEY_ID, id);
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void pushedIdLoadsTheDetailAndAnUnknownOneToastsWhy() throws Exception {
        AppPrefs.setToken(app, Host.login("message-push"));
        // Id 99 is unknown to the server, so loading fails with the server's message and the title
        // stays empty.
        MessageDetailActivity unknown = pushed(99);
        Host.until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // with nothing to show the screen waited behind the loading dialog, closed by the failure
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(LoadingDialog.getInstance().isLoadingShowing());
        assertEquals("", unknown.mTitleText.getText().toString());

        // A known id fills all three fields from the server, and the loading dialog is closed
        // afterwards.
        MessageDetailActivity detail = pushed(2);
        Host.until(() -> "提现说明".equals(detail.mTitleText.getText().toString()));
        assertEquals("满足条件即可提现到支付宝或微信。", detail.mContentText.getText().toString());
        assertEquals("2019-04-02 10:00:00", detail.mDateText.getText().toString());
        assertFalse(LoadingDialog.getInstance().isLoadingShowing());
    }

    @Test
    public void unreadableListToastsAnError() throws Exception {
        // A success status with an HTML body cannot be parsed as JSON, and the screen reports it
        // as a request error.
        Host.server().answerNext("api/message/list", "<html>502</html>");
        openList("message-broken");
        Host.until(() -> app.getString(R.string.ymj_request_error).equals(ShadowToast.getTextOfLatestToast()));

        // a failing gateway's status is a failure too
        ShadowToast.reset();
        // Toasts were reset just above, so the next wait can only pass on a toast from this second
        // screen.
        Host.server().answerNext("api/message/list", 502, "<html>502 Bad Gateway</html>");
        openList("message-gateway");
        Host.until(() -> app.getString(R.string.ymj_request_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
