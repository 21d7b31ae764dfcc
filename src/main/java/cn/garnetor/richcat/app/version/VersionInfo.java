/*
 * Reads this app's own version name and version code from PackageManager and compares dotted
 * version strings. Lookup failures for the package give "" or 0 rather than an exception.
 */
package cn.garnetor.richcat.app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionInfo {

    public static String getVersionName(Context context ){
        String versionName = "";
        try{

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            // A null or empty name becomes "", and the return in finally hands back "" after any
            // caught exception too.
            if(versionName != null && versionName.length() > 0){
                return versionName;
            }else{
                versionName = "";
            }
        }catch(Exception e){
            Log.e("VersionInfo" , "Exception" , e);
        }finally{
            return versionName;
        }

    }
    //获取基础版本（7.0.3-beta--->7.0.3）
    public static String getBaseVersionName(Context ctx){
        String version = "";
        try {
            version = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0)
                    .versionName;
            // Cuts from the last hyphen, so "1.2-rc-2" becomes "1.2-rc"; a name without a hyphen
            // is returned unchanged.
            if(version.indexOf("-")!=-1) {
                version = version.substring(0, version.lastIndexOf("-"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0: "1.1.10" is
     * newer than "1.1.9". Negative, 0 or positive as v1 is older, the same or newer.
     */
    public static int compareVersion(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // Returns the raw difference, not just -1 or 1: "1.5" against "1.2" gives 3, and "2.0"
            // against "2" gives 0 because the missing part counts as 0; a part that is not a
            // number throws NumberFormatException.
            int diff = (i < parts1.length ? Integer.parseInt(parts1[i]) : 0) - (i < parts2.length ? Integer.parseInt(parts2[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public static int getVersionCode(Context ctx){
        try {
            // Returns 0 when the package cannot be found.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
