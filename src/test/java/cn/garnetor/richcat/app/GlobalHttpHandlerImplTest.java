package cn.garnetor.richcat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.BlockActivity;
import cn.garnetor.richcat.mvp.activity.LoginActivity;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(Host.class)
public class GlobalHttpHandlerImplTest {
    private Application app;

    @Before
    public void setUp() {
        Host.grantAll();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // LoginActivity.isShowDilog is static and would otherwise carry into the next test run in
        // the same sandbox.
        LoginActivity.isShowDilog = 0;
    }

    private static Response response(String type, String body) {
        // A 200 HTTP response whose content type and body are chosen by the test, so only the JSON
        // result code inside decides the handler's reaction.
        return new Response.Builder().request(new Request.Builder().url(Host.server().url()).build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(MediaType.get(type), body)).build();
    }

    private String nextStarted() {
        // Throws NullPointerException if no activity was started, which fails the test.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void expiredLoginClosesMainAndOpensLogin() throws Exception {
        AppPrefs.setToken(app, Host.login("expired-login"));
        AppPrefs.setBindPhone(app);
        // The version check answers 401 once, which is enough for the main screen to end the
        // session.
        Host.server().answerNext("api/version", "{\"code\":401,\"msg\":\"请先登录\",\"data\":null}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until(main::isFinishing);
        assertEquals("", AppPrefs.getToken(app));
        assertFalse(AppPrefs.isBindPhone(app));
        Intent login;
        // Started intents are read until LoginActivity's. If it never comes,
        // getNextStartedActivity returns null and the test fails with an exception.
        while (!LoginActivity.class.getName().equals((login = shadowOf(app).getNextStartedActivity()).getComponent().getClassName())) {
            // the screens MainActivity opened itself
        }
        // The login screen must start as a new task because it is started from outside the
        // finishing main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void staleLoginOnTheMainScreenEndsAtLoginWithoutACrash() throws Exception {
        AppPrefs.setToken(app, Host.login("signed-in-elsewhere"));
        AppPrefs.setBindPhone(app);
        // the same WeChat account signs in on another phone: every call of this one answers 401
        Host.login("signed-in-elsewhere");
        List<Throwable> crashes = Host.crashes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until(main::isFinishing);
        // the answers of the screen's other requests, the task list's among them, are handled too
        for (int count = -1; count != Host.server().requestCount(); Thread.sleep(500)) {
            count = Host.server().requestCount();
            Host.later(1000);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        while (!LoginActivity.class.getName().equals(nextStarted())) {
            // the screens MainActivity opened itself
        }
    }

    @Test
    public void blockedAnswerOpensBlockScreenWithReasonAndEndTime() throws Exception {
        Host.server().answerNext("api/config", "{\"code\":40999,\"msg\":\"账号已冻结\",\"data\":{\"reason\":\"刷量作弊\","
                + "\"end_time\":\"2030-01-01 00:00:00\",\"is_appeal_feedback\":false,\"url\":\"http://help.example/\"}}");
        Robolectric.buildActivity(cn.garnetor.richcat.mvp.activity.WelcomeActivity.class).setup();
        // A one-element array so the lambda passed to until can store the intent it found.
        Intent[] block = new Intent[1];
        Host.until(() -> (block[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BlockActivity.class.getName(), block[0].getComponent().getClassName());

        // BlockActivity is built from the intent the handler started, so the extras it shows are
        // the ones the handler passed.
        BlockActivity screen = Robolectric.buildActivity(BlockActivity.class, block[0]).setup().get();
        assertEquals("刷量作弊", ((TextView) screen.findViewById(R.id.tv_block_reason)).getText().toString());
        assertEquals("2030-01-01 00:00:00", ((TextView) screen.findViewById(R.id.tv_block_endtime)).getText().toString());
        // opened through its own launch method, with no block data, it shows empty fields
        BlockActivity.launchActivity(screen);
        BlockActivity bare = Robolectric.buildActivity(BlockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("", ((TextView) bare.findViewById(R.id.tv_block_reason)).getText().toString());
    }

    @Test
    public void codesOfTheAnswerDecide() throws Exception {
        GlobalHttpHandlerImpl handler = new GlobalHttpHandlerImpl(app);
        String json = "application/json; charset=utf-8";
        Response ok = response(json, "{\"code\":200}");
        // A code of 200 returns the very same response object: nothing is rewritten.
        assertSame(ok, handler.onHttpResultResponse("{\"code\":200}", null, ok));
        Response page = response("text/html", "{\"code\":401}");
        // A 401 inside a text/html answer is ignored, because the content type is checked before
        // the body is parsed.
        assertSame(page, handler.onHttpResultResponse("{\"code\":401}", null, page));
        Response broken = response(json, "<html>");
        assertSame(broken, handler.onHttpResultResponse("<html>", null, broken));
        assertNull(shadowOf(app).getNextStartedActivity());

        AppPrefs.setToken(app, "banned-token");
        // The code may arrive as a JSON string. 41111 returns null, clears the stored token and
        // starts LoginActivity.
        assertNull(handler.onHttpResultResponse("{\"code\":\"41111\",\"msg\":\"封号\"}", null, response(json, "")));
        assertEquals("", AppPrefs.getToken(app));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // LoginActivity must be built to show the ban dialog, whose text ends with the suspension
        // notice.
        Robolectric.buildActivity(LoginActivity.class).setup();
        TextView ban = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_text);
        assertTrue(ban.getText().toString().endsWith("已被封停！"));

        AppPrefs.setToken(app, "other-token");
        // A 401 sent as a string is handled like the numeric one.
        assertNull(handler.onHttpResultResponse("{\"code\":\"401\"}", null, response(json, "")));
        assertEquals("", AppPrefs.getToken(app));
        assertEquals(LoginActivity.class.getName(), nextStarted());

        // 40999 without any data still opens BlockActivity.
        assertNull(handler.onHttpResultResponse("{\"code\":40999}", null, response(json, "")));
        assertEquals(BlockActivity.class.getName(), nextStarted());
    }
}
