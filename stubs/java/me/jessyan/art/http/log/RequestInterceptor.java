// Stand-in for MVPArt's RequestInterceptor: hands each request and response body to the GlobalHttpHandler (it logs nothing).
package me.jessyan.art.http.log;

import android.support.annotation.NonNull;

import java.io.IOException;

import me.jessyan.art.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler mHandler;

    public enum Level {
        NONE
    }

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Calls the handler without a null check and logs nothing; MVPArt's interceptor skips a
        // null handler and logs.
        Response response = chain.proceed(mHandler.onHttpRequestBefore(chain, chain.request()));
        return mHandler.onHttpResultResponse(response.peekBody(Long.MAX_VALUE).string(), chain, response);
    }

    /**
     * Whether the body is JSON.
     */
    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
