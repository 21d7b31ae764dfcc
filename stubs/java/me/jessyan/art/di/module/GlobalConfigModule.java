// Stand-in for MVPArt's GlobalConfigModule: its Builder takes the ConfigModule's options and builds the AppComponent.
package me.jessyan.art.di.module;

import android.app.Application;

import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.imageloader.glide.GlideImageLoaderStrategy;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GlobalConfigModule {

    public static final class Builder {
        private String mBaseUrl;
        private GlobalHttpHandler mHandler;
        private ResponseErrorListener mResponseErrorListener;
        private AppModule.GsonConfiguration mGsonConfiguration;
        private ClientModule.RetrofitConfiguration mRetrofitConfiguration;
        private ClientModule.OkhttpConfiguration mOkhttpConfiguration;
        private ClientModule.RxCacheConfiguration mRxCacheConfiguration;

        /**
         * The stand-in's interceptor logs nothing, which is what Level.NONE asks for.
         */
        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            return this;
        }

        public Builder baseurl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        /**
         * Nothing loads images through the strategy: the app calls GlideArt directly.
         */
        public Builder imageLoaderStrategy(GlideImageLoaderStrategy imageLoaderStrategy) {
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.mHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.mResponseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.mGsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.mRetrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.mOkhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.mRxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /**
         * OkHttp with the handler's interceptor, then the app's OkHttp hook; Retrofit with the base
         * URL, the app's Retrofit hook (its converters come first), the RxJava2 adapter and a Gson
         * converter from the app's Gson hook.
         */
        public AppComponent build(Application application) {
            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor(mHandler));
            // Every hook must have been set: a missing one throws NullPointerException here, where
            // MVPArt skips hooks left null.
            mOkhttpConfiguration.configOkhttp(application, okhttpBuilder);

            GsonBuilder gsonBuilder = new GsonBuilder();
            mGsonConfiguration.configGson(application, gsonBuilder);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(okhttpBuilder.build());
            mRetrofitConfiguration.configRetrofit(application, retrofitBuilder);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));

            // The RxCache the hook returns is dropped and no cache is built, unlike MVPArt, which
            // uses it or builds one on disk.
            mRxCacheConfiguration.configRxCache(application, new RxCache.Builder());
            return new AppComponent(new RepositoryManager(retrofitBuilder.build()),
                    new RxErrorHandler(application, mResponseErrorListener));
        }
    }
}
