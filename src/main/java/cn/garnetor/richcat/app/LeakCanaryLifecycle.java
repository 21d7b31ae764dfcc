/*
 * Application lifecycle hook that runs the leak-watch setup. In every process except LeakCanary's
 * analyzer process, onCreate puts RefWatcher.DISABLED into the app component's extras under the
 * RefWatcher keep-key. FragmentLifecycleCallbacksImpl reads it back from there. The other two
 * callbacks do nothing.
 */
package cn.garnetor.richcat.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import cn.garnetor.richcat.app.utils.AppUtils;
import me.jessyan.art.base.delegate.AppLifecycles;

public class LeakCanaryLifecycle implements AppLifecycles {


    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        // The analyzer process runs its own Application instance, so the watcher is not stored
        // there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //Leakcanary 内存泄露分析进程，不需要在此进程初始化 App
            return;
        }

        AppUtils.obtainAppComponent(application).extras()
                .put(me.jessyan.art.integration.cache.IntelligentCache.getKeyOfKeep(RefWatcher.class.getName()), RefWatcher.DISABLED);

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
