/*
 * Receives the user-info answer that ends the sign-in chain. The raw response body is stored
 * through AppPrefs without parsing, then the activity is finished and its progress dialog
 * dismissed; a network failure only dismisses the dialog.
 */
package cn.garnetor.richcat.wxapi;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import cn.garnetor.richcat.app.prefs.AppPrefs;

class UserInfoCallback implements Callback {

    final WXEntryActivity activity;

    UserInfoCallback(WXEntryActivity activity) {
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
        Log.d("fan123", "onResponse: " + responseData);

        // Whatever the body holds, an error object included, is stored as is.
        AppPrefs.setResponseWxInfo(activity.mContext, responseData);
        activity.finish();
        activity.progressDialog.dismiss();
    }
}
