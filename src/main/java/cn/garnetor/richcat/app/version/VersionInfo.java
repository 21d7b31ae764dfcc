package cn.garnetor.richcat.app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionInfo {

    /**
     * Returns "" rather than null when the name is missing, empty or the lookup throws.
     */
    public static String getVersionName(Context context ){
        String versionName = "";
        try{

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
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
            // Drops everything from the last hyphen on: "7.0.3-beta" gives "7.0.3", and
            // "7.0.3-rc-1" gives "7.0.3-rc".
            if(version.indexOf("-")!=-1) {
                version = version.substring(0, version.lastIndexOf("-"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context ctx){
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
