// Stand-in for MVPArt's AppLifecycles: hooks into the Application's attachBaseContext, onCreate (g) and onTerminate (f).
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface d_2 {

    void attachBaseContext(@NonNull Context base);

    void g(@NonNull Application application);

    void f(@NonNull Application application);
}
