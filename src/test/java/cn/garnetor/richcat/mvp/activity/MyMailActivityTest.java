/*
 * Checks the mail list and mail detail screens against the server's mail data for a signed-in
 * user. openList logs in, keeps the token for hasMail and builds the list screen. The first test
 * taps a fresh user's only mail and checks that its unread marker goes and the server's has-mail
 * flag clears. It then checks that the detail shows the mail both from the list's intent and when
 * fetched by id. The second test checks the empty-list note and the error toast for a 502 reply.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class MyMailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    private MyMailActivity openList(String wechatCode) throws Exception {
        token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        return Robolectric.buildActivity(MyMailActivity.class).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The server's has-mail flag for this user, as MainActivity and the mine tab read it. */
    private boolean hasMail() throws Exception {
        // Reads data.ret of the api/mail/has reply; throws if the reply lacks that shape.
        return JsonParser.parseString(Host.call("api/mail/has", token, null)).getAsJsonObject().getAsJsonObject("data").get("ret").getAsBoolean();
    }

    @Test
    public void tappedMailIsMarkedReadClearsTheMailFlagAndOpensItsDetail() throws Exception {
        MyMailActivity list = openList("mail-read");
        // A fresh user has exactly one unread mail, and the server's flag is set before anything
        // is tapped.
        Host.until(() -> list.mRecyclerView.getChildCount() == 1);
        View row = list.mRecyclerView.getChildAt(0);
        assertEquals("新人红包", text(row, R.id.item_title_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_read_image).getVisibility());
        assertTrue(hasMail());

        row.performClick();
        Host.until(() -> list.mRecyclerView.getChildAt(0).findViewById(R.id.item_read_image).getVisibility() == View.GONE);
        // The tap marks the mail read on the server, which clears the flag; both changes are
        // waited for, since they arrive asynchronously.
        Host.until(() -> !hasMail());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMailDetailActivity.class.getName(), intent.getComponent().getClassName());
        MyMailDetailActivity detail = Robolectric.buildActivity(MyMailDetailActivity.class, intent).setup().get();
        assertEquals("新人红包", detail.mTitleText.getText().toString());
        assertEquals("新人红包已到账，快去钱包看看吧。", detail.mContentText.getText().toString());
        assertEquals("2019-04-01 10:00:00", detail.mDateText.getText().toString());
        assertEquals(app.getString(R.string.mail_detail_title), ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());

        // fetched by its id, the mail's markup is formatted as from the list
        MyMailDetailActivity.launchActivity(list, 1);
        // launchActivity passes only the id, so this screen loads the mail itself; it must end
        // with the same title and text as the one opened from the list.
        MyMailDetailActivity fetched = Robolectric.buildActivity(MyMailDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Host.until(() -> "新人红包".equals(fetched.mTitleText.getText().toString()));
        assertEquals("新人红包已到账，快去钱包看看吧。", fetched.mContentText.getText().toString());
    }

    @Test
    public void emptyListShowsTheNote() throws Exception {
        // An empty data array swaps the list for the note layout with its no-data text.
        Host.server().answerNext("api/mail/list", "{\"code\":200,\"msg\":\"success\",\"data\":[]}");
        MyMailActivity list = openList("mail-empty");
        Host.until(() -> list.findViewById(R.id.note_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(list.getWindow().getDecorView(), R.id.note_text));
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());

        // a failing gateway's status is told as a failed request
        Host.server().answerNext("api/mail/list", 502, "<html>502 Bad Gateway</html>");
        // The queued 502 applies only to this new user's list request, and the screen reports it
        // with the request error toast.
        openList("mail-gateway");
        Host.until(() -> app.getString(R.string.ymj_request_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
