package cn.garnetor.richcat.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.a.b.a_2;
import me.jessyan.art.a.b.p;
import me.jessyan.art.base.delegate.d_2;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.converter.gson.GsonConverterFactory;

import cn.garnetor.richcat.BuildConfig;
import cn.garnetor.richcat.app.utils.ResponseConverterFactory;

/**
 * The framework applies this at startup to build the network stack and to register hooks for the
 * app, activity and fragment lifecycles.
 */
public final class GlobalConfiguration implements me.jessyan.art.integration.f_2 {

    @Override
    public void a(@NonNull Context context, @NonNull p.a_2 builder) {
        //屏蔽ART库中的网络日志打印
        builder.a(RequestInterceptor.Level.NONE);
        // Every request starts from BuildConfig.HOST as its base URL. RetrofitUrlManager below can
        // change it per request.
        builder.gb(BuildConfig.HOST)
                .a(new me.jessyan.art.http.imageloader.glide.h())
                .a(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .a((a_2.a_3) (ctx, client) -> {
                    client.serializeNulls().enableComplexMapKeySerialization();
                }).a((me.jessyan.art.a.b.g.b_2) (ctx, retrofitBuilder) -> {
            // Order matters because Retrofit tries converter factories in order.
            // ResponseConverterFactory gets the first chance, and Gson handles only the types it
            // declines.
            retrofitBuilder.addConverterFactory(new ResponseConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());

        }).a((me.jessyan.art.a.b.g.a_2) (ctx, okhttpBuilder) -> {
            // Only the write timeout is set, so connect and read keep OkHttp's defaults.
            // ProgressManager and RetrofitUrlManager attach to this builder, so they must run
            // before the client is built.
            okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
            //注册监听 ResponseBody (监听下载进度)
            ProgressManager.getInstance().with(okhttpBuilder);

            //让Retrofit同时支持多个 BaseUrl 以及动态改变 BaseUrl
            RetrofitUrlManager.getInstance().with(okhttpBuilder);
        }).a((ctx, cacheBuilder) -> {
            cacheBuilder.ra(true);
            return null;
        });
    }

    @Override
    public void c(@NonNull Context context, @NonNull List<d_2> lifecycles) {
        //向Application的生命周期中注入一些操作
        lifecycles.add(new LeakCanaryLifecycle());
    }

    @Override
    public void d(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //向Activity的生命周期中注入一些操作
        lifecycles.add(new ToolbarLifecycleCallbacks());//当Activity启动时控制Toolbar
    }

    @Override
    public void b(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //向Fragment的生命周期中注入一些操作
        lifecycles.add(new FragmentLifecycleCallbacksImpl());//管理LeakCanary
    }
}
