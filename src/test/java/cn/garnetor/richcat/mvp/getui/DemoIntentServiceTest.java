/*
 * Drives DemoIntentService through Robolectric the way the Getui push SDK would, and checks what
 * the app does in response. The first test starts MainActivity with a stored login token, finds
 * the started service aimed at DemoIntentService, runs it on that intent, and waits until the
 * server holds its client id as the push token for that login. The second test pairs each
 * notification tap with a payload of the same message id through open(). It checks which screen or
 * tab each payload type leads to, and that a mismatched or repeated payload opens nothing. It also
 * checks that with no main activity the started intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package cn.garnetor.richcat.mvp.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.MessageDetailActivity;
import cn.garnetor.richcat.mvp.activity.MyMailDetailActivity;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(Host.class)
public class DemoIntentServiceTest {
    private Application app;
    private DemoIntentService push;

    @Before
    public void setUp() {
        Host.grantAll();
        app = RuntimeEnvironment.getApplication();
        // Both calls in open() go to this one instance, so whatever it keeps from a tap is still
        // there for the payload that follows.
        push = Robolectric.buildService(DemoIntentService.class).create().get();
    }

    /** A tap on notification id, then its payload, as the push SDK delivers them; returns what opened. */
    private Intent open(String id, String type, String data) {
        push.onNotificationMessageClicked(app, new GTNotificationMessage("app", "task", id, app.getPackageName(), "cid", "t", "c"));
        // The payload is JSON whose data field is itself a JSON string, so callers pass data with
        // its quotes already backslash-escaped: for id m2 the bytes read
        // {"type":"public_message","data":"{\"message_id\":2}"}.
        push.onReceiveMessageData(app, new GTTransmitMessage(id, ("{\"type\":\"" + type + "\",\"data\":\"" + data + "\"}").getBytes()));
        // Only the next started activity is returned, so earlier starts must already be cleared or
        // consumed; it is null when the payload opened nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void clientIdIsUploadedWithTheToken() throws Exception {
        String token = Host.login("push-client");
        AppPrefs.setToken(app, token);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        // Other services may be started first, so starts are skipped until one names
        // DemoIntentService as its component.
        while (!DemoIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        String clientId = started.getStringExtra("clientid");
        assertNotNull(clientId);
        // Starting the service on that same intent is what hands its clientid extra to
        // onReceiveClientId.
        Robolectric.buildService(DemoIntentService.class, started).create().startCommand(0, 1);
        // The test passes once the server reports this client id as the push token stored for the
        // login token.
        Host.until(() -> clientId.equals(Host.server().pushToken(token)));
    }

    @Test
    public void payloadOfTheTappedNotificationOpensItsScreen() throws Exception {
        AppPrefs.setToken(app, Host.login("push-payload"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the activities that MainActivity's setup started, so each open() below returns
        // only what its own payload started.
        shadowOf(app).clearNextStartedActivities();

        Intent mail = open("m1", "private_message", "{\\\"message_id\\\":1}");
        assertEquals(MyMailDetailActivity.class.getName(), mail.getComponent().getClassName());
        MyMailDetailActivity screen = Robolectric.buildActivity(MyMailDetailActivity.class, mail).setup().get();
        TextView title = screen.findViewById(R.id.detail_title);
        // The detail screen loads its title after setup, which is why the text is polled through
        // Host.until rather than asserted at once.
        Host.until(() -> "新人红包".contentEquals(title.getText()));

        Intent message = open("m2", "public_message", "{\\\"message_id\\\":2}");
        assertEquals(MessageDetailActivity.class.getName(), message.getComponent().getClassName());
        // The default of -1 would show that the id extra was missing.
        assertEquals(2, message.getIntExtra(MessageDetailActivity.INTENT_KEY_ID, -1));

        Intent page = open("m3", "h5", "{\\\"url\\\":\\\"https://example.com/a\\\"}");
        // An h5 payload's url travels inside a bundle extra, not as a top-level extra.
        assertEquals("https://example.com/a", page.getBundleExtra(H5Activity.WEBVIEW_ACTIVITY_BUNDLE).getString(H5Activity.WEBVIEW_ACTIVITY_URL));

        // Tab 2 is selected first so the check below shows the game payload, delivered to the
        // running MainActivity through onNewIntent, moving the pager back to item 0; the pager is
        // taken as the navigation bar's first child.
        main.get().selectTab(2);
        main.newIntent(open("m4", "game", "{}"));
        assertEquals(0, ((ViewPager) ((ViewGroup) main.get().findViewById(R.id.navigationBar)).getChildAt(0)).getCurrentItem());

        // a payload opens nothing unless it belongs to the notification just tapped, and a tap is used once
        push.onNotificationMessageClicked(app, new GTNotificationMessage("app", "task", "m5", app.getPackageName(), "cid", "t", "c"));
        push.onReceiveMessageData(app, new GTTransmitMessage("m6", "{\"type\":\"game\",\"data\":\"{}\"}".getBytes()));
        // Both deliveries must open nothing: m6 matches no tap, and by the time m5 arrives the
        // single tap has been spent.
        push.onReceiveMessageData(app, new GTTransmitMessage("m5", "{\"type\":\"game\",\"data\":\"{}\"}".getBytes()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // with no main screen the service itself starts the screen, in a new task
        MyApplication.mainActivity = null;
        Intent alone = open("m7", "private_message", "{\\\"message_id\\\":1}");
        // Unlike the earlier private message, this case checks that message_id 1 reaches the
        // detail screen as an int extra.
        assertEquals(1, alone.getIntExtra(MyMailDetailActivity.INTENT_KEY_ID, -1));
        // Masking with the flag tests that bit alone, so other flags on the intent do not fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, alone.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
