// Stand-in for MVPArt's AppDelegate: loads the ConfigModule named in the manifest, runs its hooks and builds the AppComponent.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.b.p;
import me.jessyan.art.base.a_2;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.ActivityLifecycle;
import me.jessyan.art.integration.f_2;

public class AppDelegate implements a_2, d_2 {
    private final List<f_2> mModules = new ArrayList<>();
    private final List<d_2> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    /**
     * Each manifest meta-data entry whose value is "ConfigModule" names a ConfigModule class.
     */
    public AppDelegate(@NonNull Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(info.metaData.get(key))) {
                        mModules.add((f_2) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to load the ConfigModule", e);
        }
        for (f_2 module : mModules) {
            module.c(context, mAppLifecycles);
            module.d(context, mActivityLifecycles);
            module.b(context, mFragmentLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (d_2 lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void g(@NonNull Application application) {
        p.a_2 builder = new p.a_2();
        for (f_2 module : mModules) {
            module.a(application, builder);
        }
        mAppComponent = builder.build(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle(mFragmentLifecycles));
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (d_2 lifecycle : mAppLifecycles) {
            lifecycle.g(application);
        }
    }

    @Override
    public void f(@NonNull Application application) {
        for (d_2 lifecycle : mAppLifecycles) {
            lifecycle.f(application);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
