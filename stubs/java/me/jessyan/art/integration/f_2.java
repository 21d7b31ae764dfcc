// Stand-in for MVPArt's ConfigModule: the app's options (a) and its app (c), activity (d) and fragment (b) lifecycle hooks.
package me.jessyan.art.integration;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import java.util.List;

import me.jessyan.art.a.b.p;
import me.jessyan.art.base.delegate.d_2;

public interface f_2 {

    void a(@NonNull Context context, @NonNull p.a_2 builder);

    void c(@NonNull Context context, @NonNull List<d_2> lifecycles);

    void d(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    void b(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
