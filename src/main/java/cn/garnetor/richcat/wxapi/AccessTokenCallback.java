/*
 * Handles the answer to the code-for-token exchange started by WXEntryActivity. A parsed
 * access_token and openid go to the activity's requestUserInfo, which starts the second request. A
 * network failure, or an answer missing either field, only dismisses the activity's progress
 * dialog.
 */
package cn.garnetor.richcat.wxapi;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenCallback implements Callback {

    /**
     * The activity supplies the dialog to dismiss and the requestUserInfo that continues the
     * sign-in. Its progressDialog must already exist, which showLoadingDialog ensures before the
     * request is queued.
     */
    final WXEntryActivity activity;

    AccessTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("fan12", "onFailure: ");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String responseData = response.body().string();
        Log.d("fan12", "onResponse: ");

        String openId = null;
        String accessToken = null;

        // An answer without the token and openid (an error object) ends the sign-in here, as a
        // failed request does.
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            accessToken = jsonObject.getString("access_token");
            openId = jsonObject.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
            return;
        }

        activity.requestUserInfo(accessToken, openId);
    }
}
