package cn.garnetor.richcat.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.content.ContextCompat;

import cn.garnetor.richcat.app.MyApplication;

import com.android.reyunsdk.data.Md5Util;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.a_2;
import me.jessyan.art.di.component.AppComponent;

public class AppUtils {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Keeps the open activities that killActivity and exitApp finish. It must be registered with
     * the Application before the first activity is created.
     */
    public static final Application.ActivityLifecycleCallbacks ACTIVITY_LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public static String digest(String source) {
        return Md5Util.md5Utf8(source);
    }

    public static AppComponent obtainAppComponent(Context context) {
        return ((a_2) context.getApplicationContext()).getAppComponent();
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
        return context.getResources().getDimension(id);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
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
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen and ends the process.
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
