/*
 * Checks the settings screen's update check, its two download paths, the storage denial, the about
 * row and logout. setUp grants permissions, calls Host.storage() and builds a fresh
 * SettingActivity for each test. checkForUpdate taps the update row and waits for the update
 * dialog. A normal update goes through DownloadManager, and its completion broadcast leads to an
 * install intent. A forced update downloads with a ProgressDialog, and its cancel kills the
 * process. installIntent drains the started activities to find the install screen.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class SettingActivityTest {
    private Application app;
    private SettingActivity setting;

    @Before
    public void setUp() {
        Host.grantAll();
        app = RuntimeEnvironment.getApplication();
        // Called before the activity is built, so the screen starts with the storage Host
        // prepares.
        Host.storage();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void checkForUpdate() throws Exception {
        setting.findViewById(R.id.setting_update_layout).performClick();
        Host.until(() -> setting.updateDialog != null && setting.updateDialog.isShowing());
        // The version flag is false here, meaning the server offered a newer version than the
        // app's.
        assertFalse(AppPrefs.isAppVersionNew(app));
    }

    /** The install screen the app opened for the downloaded file. */
    private Intent installIntent() {
        Intent intent;
        // Drains every started intent up to the first ACTION_VIEW; the ones skipped are consumed,
        // and null means none was started yet.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void updateRowShowsNewerVersionAndDownloadsIt() throws Exception {
        checkForUpdate();
        TextView content = setting.updateDialog.findViewById(R.id.dialog_tv_content);
        // The server's description keeps its CRLF line breaks, and the forced-update prompt stays
        // hidden for an optional update.
        assertEquals("1. 新增终极招财猫\r\n\r\n2. 修复已知问题", content.getText().toString().trim());
        assertEquals(View.GONE, setting.updateDialog.findViewById(R.id.dialog_tv_prompt).getVisibility());

        setting.updateDialog.findViewById(R.id.negativeButton).performClick();
        Host.until(() -> !setting.updateDialog.isShowing());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download button queues request 0 with DownloadManager, for the apk path under the
        // server's URL.
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Host.server().url() + "download/richcat.apk", shadowOf(request).getUri().toString());

        // the download manager finishes and says so
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marking the request successful and then sending the completion broadcast leads the app
        // to start the install intent.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent[] install = new Intent[1];
        // A one-element array lets the lambda hand the found intent back out, since locals used in
        // a lambda must be effectively final.
        Host.until(() -> (install[0] = installIntent()) != null);
        // The install URI comes from the app's download FileProvider authority.
        assertEquals("cn.garnetor.richcat.fileproviderdownload", install[0].getData().getAuthority());
    }

    @Test
    public void forcedUpdateDownloadsWithProgressInstallsAndCancelExits() throws Exception {
        // This queued reply marks the update as forced, which makes the dialog show its prompt.
        Host.server().answerNext("api/version", "{\"code\":200,\"msg\":\"success\",\"data\":{\"version\":\"1.2.0\",\"description\":\"必须更新\","
                + "\"download_url\":\"" + Host.server().url() + "download/richcat.apk\",\"is_force_upgrade\":true}}");
        checkForUpdate();
        assertEquals(View.VISIBLE, setting.updateDialog.findViewById(R.id.dialog_tv_prompt).getVisibility());

        setting.updateDialog.findViewById(R.id.negativeButton).performClick();
        // A forced update downloads inside the app behind a ProgressDialog instead of through
        // DownloadManager.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent[] install = new Intent[1];
        Host.until(() -> (install[0] = installIntent()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("cn.garnetor.richcat.fileproviderdownload", install[0].getData().getAuthority());
        // The file sits in the public downloads folder under the URI's last path segment, and it
        // holds exactly the bytes the server sent.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), install[0].getData().getLastPathSegment());
        assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        setting.updateDialog.findViewById(R.id.positiveButton).performClick();
        // On a forced update the positive button ends the app, which ShadowProcess records as
        // killing this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void refusedStorageForTheUpdateShowsTheDeniedDialog() throws Exception {
        checkForUpdate();
        Host.refuse(setting.updateDialog.findViewById(R.id.negativeButton), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(String.format(app.getString(R.string.ymj_permissions_reson), app.getString(R.string.ymj_permissions_save)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void sameVersionIsNewest() throws Exception {
        // Version 1.1.3 equals the app's own version, shown as V1.1.3 in the test below, so no
        // update is offered.
        Host.server().answerNext("api/version", "{\"code\":200,\"msg\":\"success\",\"data\":{\"version\":\"1.1.3\",\"description\":\"\","
                + "\"download_url\":\"\",\"is_force_upgrade\":false}}");
        // The flag is cleared first, so the wait can only pass once this check sets it.
        AppPrefs.setAppVersionNew(app, false);
        setting.findViewById(R.id.setting_update_layout).performClick();
        Host.until(() -> AppPrefs.isAppVersionNew(app));
        assertEquals(app.getString(R.string.android_auto_update_toast_no_new_update), ShadowToast.getTextOfLatestToast());
        // No dialog is ever built when the version is current; only the toast appears.
        assertNull(setting.updateDialog);
    }

    @Test
    public void rowsShowVersionAndAboutAndConfirmedLogoutReturnsToLogin() throws Exception {
        assertEquals("V1.1.3", setting.mSettingTvCheckVersion.getText().toString());
        // The new-version marker is INVISIBLE rather than GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, setting.mVersionImg.getVisibility());
        Host.tap(setting.findViewById(R.id.setting_about_layout));
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), about.getComponent().getClassName());
        // The about row opens H5Activity, with its page title passed inside the bundle extra.
        assertEquals("关于CBC", about.getBundleExtra(H5Activity.WEBVIEW_ACTIVITY_BUNDLE).getString(H5Activity.WEBVIEW_ACTIVITY_TITLE));

        AppPrefs.setToken(app, Host.login("setting-logout"));
        AppPrefs.setBindPhone(app);
        AppPrefs.setHasMail(app);
        // MainActivity is built so the logout can be seen finishing it, and earlier started
        // intents are cleared so the next one comes from the logout.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        Host.tap(setting.findViewById(R.id.setting_logout_layout));
        // The negative button only closes the dialog; the bind flag and the rest of the prefs stay
        // as they were.
        setting.logoutDialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(setting.logoutDialog.isShowing());
        assertTrue(AppPrefs.isBindPhone(app));

        Host.tap(setting.findViewById(R.id.setting_logout_layout));
        // Confirming clears the token and the bind and mail flags, starts LoginActivity and
        // finishes both MainActivity and this screen.
        setting.logoutDialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("", AppPrefs.getToken(app));
        assertFalse(AppPrefs.isBindPhone(app));
        assertFalse(AppPrefs.hasMail(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        // lets the click throttle open again for the row taps of the other tests
        Host.later(0);
    }
}
