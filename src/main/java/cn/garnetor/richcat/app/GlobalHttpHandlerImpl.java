/*
 * Intercepts every HTTP exchange of the framework's OkHttp client. Before sending, it rebuilds the
 * request with the common headers from HeaderProvider. After a response arrives, it parses
 * non-empty JSON bodies and checks the top-level code. Code 401 or 41111 logs the user out and
 * moves to LoginActivity. Code 40999 opens BlockActivity. In these three cases null is returned
 * instead of the response.
 */
package cn.garnetor.richcat.app;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.utils.HeaderProvider;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.BlockActivity;
import cn.garnetor.richcat.mvp.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.log.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    /**
     * Used for the logout preferences, the header lookup and starting BlockActivity.
     */
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        /**
         * 解析每一次http请求的json结果，根据code处理登录失效和账号封禁
         */
        try {
            // Empty bodies, and bodies whose content type fails RequestInterceptor.isJson, pass through
            // unchanged.
            if (TextUtils.isEmpty(httpResult) || !RequestInterceptor.isJson(response.body().contentType()))
                return response;
            // A body that is not valid JSON throws here; the catch below then returns the response
            // unchanged.
            JSONObject jsonObject = new JSONObject(httpResult);
            // optString turns a numeric code into text. A body with "code":401 and one with
            // "code":"401" therefore both match.
            if (jsonObject.has("code") && jsonObject.optString("code").equals("401")) {

                // Local login state is cleared before LoginActivity is started, so the login
                // screen opens with the user already logged out.
                AppPrefs.logout(context);
                AppUtils.startActivity(LoginActivity.class);
                try {
                    AppUtils.killActivity(MainActivity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            if (jsonObject.has("code") && jsonObject.optString("code").equals("41111")) {

                AppPrefs.logout(context);
                // The flag is set before startActivity so that LoginActivity can read it once it
                // is created.
                LoginActivity.isShowDilog = 1;
                AppUtils.startActivity(LoginActivity.class);
                try {
                    AppUtils.killActivity(MainActivity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            if (jsonObject.has("code") && jsonObject.optString("code").equals("40999")) {

                // optJSONObject returns null when data is missing or is not an object.
                // String.valueOf then yields the text "null", which is passed on as the extra.
                String user_status = String.valueOf(jsonObject.optJSONObject("data"));
                Intent intent = new Intent(context, BlockActivity.class);
                // The context here need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("block_dta", user_status);
                context.startActivity(intent);

                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        /**
         * 在请求服务器之前给request添加公共header
         */

        HashMap<String, String> headers = HeaderProvider.getHeaders(context);
        // The new request is built from chain.request(), not from the request parameter.
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // addHeader appends, so a header already on the request keeps its value and gains a
            // second one.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }


}
