/*
 * Checks that VersionInfo.getBaseVersionName returns the installed version name up to its first
 * hyphen suffix, and the whole name when there is none.
 */
package cn.garnetor.richcat.app.version;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import cn.garnetor.richcat.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(Host.class)
public class VersionInfoTest {

    @Test
    public void baseVersionDropsTheSuffix() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] cases = {{"1.1.3", "1.1.3"}, {"1.1.3-beta", "1.1.3"}};
        for (String[] c : cases) {
            // The version name is set on the shadow package manager's own PackageInfo, which the
            // app reads back through its PackageManager.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = c[0];
            // The input version is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], VersionInfo.getBaseVersionName(app));
        }
    }
}
