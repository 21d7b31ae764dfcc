// Stand-in for MVPArt's GlobalConfigModule: its Builder takes the ConfigModule's options and builds the AppComponent.
package me.jessyan.art.a.b;

import android.app.Application;

import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.b.c_2;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.http.imageloader.glide.h;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class p {

    public static final class a_2 {
        private String mBaseUrl;
        private c_2 mHandler;
        private ResponseErrorListener mResponseErrorListener;
        private me.jessyan.art.a.b.a_2.a_3 mGsonConfiguration;
        private g.b_2 mRetrofitConfiguration;
        private g.a_2 mOkhttpConfiguration;
        private g.RxCacheConfiguration mRxCacheConfiguration;

        /**
         * The stand-in's interceptor logs nothing, which is what Level.NONE asks for.
         */
        public a_2 a(RequestInterceptor.Level level) {
            return this;
        }

        public a_2 gb(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        /**
         * Nothing loads images through the strategy: the app calls GlideArt directly.
         */
        public a_2 a(h imageLoaderStrategy) {
            return this;
        }

        public a_2 a(c_2 handler) {
            this.mHandler = handler;
            return this;
        }

        public a_2 responseErrorListener(ResponseErrorListener listener) {
            this.mResponseErrorListener = listener;
            return this;
        }

        public a_2 a(me.jessyan.art.a.b.a_2.a_3 gsonConfiguration) {
            this.mGsonConfiguration = gsonConfiguration;
            return this;
        }

        public a_2 a(g.b_2 retrofitConfiguration) {
            this.mRetrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public a_2 a(g.a_2 okhttpConfiguration) {
            this.mOkhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public a_2 a(g.RxCacheConfiguration rxCacheConfiguration) {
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
            mOkhttpConfiguration.configOkhttp(application, okhttpBuilder);

            GsonBuilder gsonBuilder = new GsonBuilder();
            mGsonConfiguration.configGson(application, gsonBuilder);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(okhttpBuilder.build());
            mRetrofitConfiguration.configRetrofit(application, retrofitBuilder);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));

            mRxCacheConfiguration.configRxCache(application, new RxCache.Builder());
            return new AppComponent(new RepositoryManager(retrofitBuilder.build()),
                    new RxErrorHandler(application, mResponseErrorListener));
        }
    }
}
