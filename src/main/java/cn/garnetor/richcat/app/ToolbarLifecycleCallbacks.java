/*
 * Activity lifecycle observer that logs each callback and sets up the toolbar once per activity
 * instance. The first start marks the activity's Intent with isInitToolbar. If the layout has a
 * toolbar view, it becomes the action bar with its title hidden. A toolbar_back view is bound to
 * onBackPressed, except in WithdrawActivity and H5Activity. onActivityDestroyed clears the mark,
 * so a recreated activity sets up its toolbar again.
 */
package cn.garnetor.richcat.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.WithdrawActivity;

import timber.log.Timber;

public class ToolbarLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.i(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i(activity + " - onActivityDestroyed");
        // A recreated activity receives the same Intent. Without this removal, the flag would
        // survive and the new instance would skip toolbar setup.
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i(activity + " - onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.i(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // onActivityStarted runs again each time the activity returns to the foreground. The
        // Intent flag keeps the setup below to the first start.
        Timber.i(activity + " - onActivityStarted");
        //每个Activity只初始化一次 Toolbar
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            activity.getIntent().putExtra("isInitToolbar", true);

            //初始化 Toolbar
            if (activity.findViewById(R.id.toolbar) != null) {
                // AppCompat activities must use setSupportActionBar. Plain activities use the
                // framework action bar instead.
                if (activity instanceof AppCompatActivity) {
                    ((AppCompatActivity) activity).setSupportActionBar(activity.findViewById(R.id.toolbar));
                    ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else {
                    // The framework setActionBar needs API 21. On older releases a plain activity
                    // gets no action bar from this code.
                    if (Build.VERSION.SDK_INT >= 21) {
                        activity.setActionBar(activity.findViewById(R.id.toolbar));
                        activity.getActionBar().setDisplayShowTitleEnabled(false);
                    }
                }
            }

            //如果加载的布局里包含 toolbar_back 则把它关联成退出当前 Activity
            if (activity.findViewById(R.id.toolbar_back) != null
                    && !(activity instanceof WithdrawActivity) && !(activity instanceof H5Activity)) {
                // Excluded activities keep their own toolbar_back handling; all others treat the
                // view as a back press.
                activity.findViewById(R.id.toolbar_back).setOnClickListener(view -> activity.onBackPressed());
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i(activity + " - onActivityStopped");
    }

}
