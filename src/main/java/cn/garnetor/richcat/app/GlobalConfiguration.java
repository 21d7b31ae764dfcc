/*
 * Supplies the ART framework with its global settings and lifecycle hooks. applyOptions shapes the
 * GlobalConfigModule builder that the framework uses for its network, image and cache components.
 * The three inject methods each append one callback to the list the framework passes in. That list
 * is how the framework installs LeakCanaryLifecycle, ToolbarLifecycleCallbacks and
 * FragmentLifecycleCallbacksImpl into the application, activity and fragment lifecycles.
 */
package cn.garnetor.richcat.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.imageloader.glide.GlideImageLoaderStrategy;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.converter.gson.GsonConverterFactory;

import cn.garnetor.richcat.BuildConfig;
import cn.garnetor.richcat.app.utils.ResponseConverterFactory;

public final class GlobalConfiguration implements me.jessyan.art.integration.ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        //屏蔽ART库中的网络日志打印
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // HOST comes from the system property richcat.host and falls back to the built-in default
        // URL when the property is unset.
        builder.baseurl(BuildConfig.HOST)
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration((ctx, client) -> {
                    // serializeNulls writes null fields as JSON null instead of dropping them.
                    // enableComplexMapKeySerialization writes maps with non-primitive keys as
                    // arrays of key/value pairs.
                    client.serializeNulls().enableComplexMapKeySerialization();
                }).retrofitConfiguration((ctx, retrofitBuilder) -> {
            // Retrofit tries converter factories in the order they are added.
            // ResponseConverterFactory therefore gets the first chance at each type, and Gson
            // handles anything it declines.
            retrofitBuilder.addConverterFactory(new ResponseConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());

        }).okhttpConfiguration((ctx, okhttpBuilder) -> {
            // Only the write timeout is changed here; the connect and read timeouts keep the
            // builder's values.
            okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
            //注册监听 ResponseBody (监听下载进度)
            ProgressManager.getInstance().with(okhttpBuilder);

            //让Retrofit同时支持多个 BaseUrl 以及动态改变 BaseUrl
            RetrofitUrlManager.getInstance().with(okhttpBuilder);
        }).rxCacheConfiguration((ctx, cacheBuilder) -> {
            // When a loader fails, RxCache may return data that has already expired instead of
            // returning nothing.
            cacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
            return null;
        });
    }

    /**
     * Each inject method only appends. Callbacks added elsewhere to the same list stay in place.
     */
    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        //向Application的生命周期中注入一些操作
        lifecycles.add(new LeakCanaryLifecycle());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //向Activity的生命周期中注入一些操作
        lifecycles.add(new ToolbarLifecycleCallbacks());//当Activity启动时控制Toolbar
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //向Fragment的生命周期中注入一些操作
        lifecycles.add(new FragmentLifecycleCallbacksImpl());//管理LeakCanary
    }
}
