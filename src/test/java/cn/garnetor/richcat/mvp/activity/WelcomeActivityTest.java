/*
 * Covers the splash screen's start-up routes. A loaded config with no token leads to login, and a
 * token with a bound phone leads to the main screen after the splash ad. An unreadable config
 * answer gives a toast, and refused permissions stop at the exit dialog. Each route is checked
 * only after 4 s have passed.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        Host.grantAll();
    }

    @Test
    public void launchLoadsConfigAndRoutesToLogin() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The game URL is built on the test server's base URL, so its arrival in AppPrefs shows
        // the config was loaded and stored.
        String gameUrl = Host.server().url() + "game/index.html";
        Host.until(() -> gameUrl.equals(AppPrefs.getGameUrl(app)));
        Host.later(4000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenWithBoundPhoneRoutesToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.setToken(app, "welcome-token");
        AppPrefs.setBindPhone(app);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After one pass the splash container holds one view, and no activity has started yet.
        Host.later(0);
        assertEquals(1, ((ViewGroup) welcome.findViewById(R.id.splash_container)).getChildCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        Host.later(4000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // an answer with no ad lets the app go on at once
        WelcomeActivity noAd = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.later(0);
        // A null load result stands for an answer with no ad. MainActivity then starts at once,
        // without the 4 s wait.
        new WelcomeSplashAdListener(noAd).onSplashAdLoad(null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadableConfigIsTold() throws Exception {
        // An HTML body cannot be parsed as config JSON. Any toast counts as the failure being
        // reported.
        Host.server().answerNext("api/config", "<html>502</html>");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void refusedPermissionsShowTheExitDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All three permissions asked for at start are denied, and Host refuses the pending
        // request.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.refuseAsked();
        assertEquals(String.format(app.getString(R.string.ymj_permissions_reson), app.getString(R.string.ymj_permissions_base)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Host.later(4000);
        // Even after 4 s nothing has started, so the dialog holds routing back.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
