/*
 * Checks the invite-code screen against the server reached through Host. The first test takes a
 * real inviter's code and reaches the screen from the work tab's invite row. It checks that the
 * server links the inviter and that the row turns completed once the result is handed back. The
 * second test checks when the confirm button is enabled, and that a wrong code keeps the screen
 * open with the server's message. signIn stores the guest's token and bind flag in AppPrefs before
 * any activity is built, so every screen opens signed in as that guest.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.fragment.WorkFragment;
import cn.garnetor.richcat.mvp.widget.TaskView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class InviteCodeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static JsonObject invite(String token) throws Exception {
        // Returns the "data" object of the api/invite reply for the given token, and throws if the
        // body is not a JSON object.
        return JsonParser.parseString(Host.call("api/invite", token, null)).getAsJsonObject().getAsJsonObject("data");
    }

    private static String ok(TaskView row) {
        return ((TextView) row.findViewById(R.id.item_value_text)).getText().toString();
    }

    private String signIn(String wechatCode) throws Exception {
        String token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        AppPrefs.setBindPhone(app);
        return token;
    }

    @Test
    public void inviterCodeFromWorkTabLinksInviterAndReturnsOk() throws Exception {
        Host.grantAll();
        // The inviter logs in only on the server side; its token is never stored, so the app stays
        // signed in as the guest created on the next line.
        String code = invite(Host.login("invite-code-inviter")).get("invite_code").getAsString();
        String token = signIn("invite-code-guest");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkFragment work = null;
        // Keeps the last WorkFragment found; if none is attached, work stays null and the
        // findViewById below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            work = f instanceof WorkFragment ? (WorkFragment) f : work;
        }
        ViewGroup recommended = work.getView().findViewById(R.id.work_recommend_task_layout);
        // The recommended list fills asynchronously; the second of its two rows is the invite
        // task, confirmed by task type 5.
        Host.until(() -> recommended.getChildCount() == 2);
        TaskView row = (TaskView) recommended.getChildAt(1);
        assertEquals(5, row.getTask().getTask_type());
        row.performClick();
        // The row's click starts the invite screen; the intent is kept so it can both build the
        // screen and serve as the request in receiveResult.
        Intent request = shadowOf(app).getNextStartedActivity();

        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class, request).setup().get();
        ((EditText) screen.findViewById(R.id.et)).setText(code);
        assertTrue(screen.mButton.isClickable());
        screen.mButton.performClick();
        Host.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The server side of the link: the guest's invite data now names an inviter instead of
        // JSON null.
        assertFalse(invite(token).get("inviter").isJsonNull());

        // Robolectric does not route the result back on its own, so it is handed to MainActivity
        // by hand; only then does the row show its completed text.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("已完成", ok(row));
    }

    @Test
    public void okWaitsForAllBoxesAndWrongCodeShowsServerMessage() throws Exception {
        signIn("invite-code-wrong");
        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.et);
        // The button follows the filled boxes: it stays off after seven digits and turns on with
        // one more. A delete key turns it off again, and another digit turns it back on.
        input.setText("9999999");
        assertFalse(screen.mButton.isClickable());
        input.setText("9");
        assertTrue(screen.mButton.isClickable());
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertFalse(screen.mButton.isClickable());
        input.setText("9");
        assertTrue(screen.mButton.isClickable());

        screen.mButton.performClick();
        // A code the server does not know brings its error message as a toast, and the screen
        // stays open instead of finishing.
        Host.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
