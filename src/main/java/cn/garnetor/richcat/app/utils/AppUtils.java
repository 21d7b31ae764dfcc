/*
 * Static helpers for resources, units and navigation, each going through the given context or, for
 * startActivity, the application instance; killActivity and exitApp act on every activity that
 * ActivityLifecycle reports as open.
 */
package cn.garnetor.richcat.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.support.v4.content.ContextCompat;

import cn.garnetor.richcat.app.MyApplication;

import com.android.reyunsdk.data.Md5Util;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.ActivityLifecycle;

public class AppUtils {
    public static String digest(String source) {
        return Md5Util.md5Utf8(source);
    }

    public static AppComponent obtainAppComponent(Context context) {
        // Throws ClassCastException unless the application class extends App.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static float getDimens(Context context, int id) {
        // The dimension comes back in pixels, already scaled for the display.
        return context.getResources().getDimension(id);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float px2dp(Context context, int px) {
        // No rounding: at density 3.0, 100 px gives 33.333 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, unlike the truncating dp conversion in EasyNavigationBar.
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Called before HomeFragment loads a banner ad; nothing needs preparing.
     */
    public static void prepareBannerAd(Activity activity) {
    }

    /**
     * Starts the screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Class<?> cls) {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void killActivity(Class<?> cls) {
        for (Activity activity : ActivityLifecycle.activities()) {
            // Exact class match, so subclasses of cls stay open; every open instance of cls is
            // finished, not just the first.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen and ends the process.
     */
    public static void exitApp() {
        for (Activity activity : ActivityLifecycle.activities()) {
            activity.finish();
        }
        // finish only asks each activity to close; the process is ended straight after, within the
        // same call.
        Process.killProcess(Process.myPid());
    }
}
