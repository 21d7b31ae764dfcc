/*
 * Receives results from the WeChat SDK and routes them. A successful auth result has its code
 * broadcast inside this app for binding or login, chosen by its state. A successful share shows a
 * toast, and anything else just closes the activity. Every entry point hands its intent to the
 * shared wxApi, which calls back onReq or onResp. A separate chain runs from requestAccessToken
 * through AccessTokenCallback to requestUserInfo and UserInfoCallback, and it needs the dialog
 * that showLoadingDialog creates first.
 */
package cn.garnetor.richcat.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.widget.ToastUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static int shareType = 0;

    private String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Assigned only in showLoadingDialog, so it is null until a token request has started;
     * UserInfoCallback uses it as the prefs context.
     */
    WXEntryActivity mContext;
    /**
     * Created anew for each token request and not cancelable, so it closes only when a callback
     * dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * Builds a GET to the OAuth access_token endpoint from the app id, the secret and the given
     * one-time code. It then queues the request on a new OkHttpClient, so the answer reaches
     * AccessTokenCallback on an OkHttp background thread.
     */
    private void requestAccessToken(String wechatCode) {

        showLoadingDialog();

        // https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=APPSECRET&code=CODE&grant_type=authorization_code
        StringBuffer loginUrl = new StringBuffer();
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append("YOUR_WX_APP_ID")
                .append("&secret=")
                .append("YOUR_WX_APP_SECRET")
                .append("&code=")
                .append(wechatCode)
                .append("&grant_type=authorization_code");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(loginUrl.toString())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new AccessTokenCallback(this));
    }

    private void showLoadingDialog() {
        mContext = this;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(AppUtils.getString(mContext, R.string.permission_point_out));
        progressDialog.setMessage("登录中，请稍后");
        progressDialog.show();
    }

    /**
     * Second step, called by AccessTokenCallback once both values parsed. The token and openid are
     * appended without encoding, and the answer goes to UserInfoCallback.
     */
    final void requestUserInfo(String accessToken, String openId) {
        // https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID
        StringBuffer userInfoUrl = new StringBuffer();
        userInfoUrl.append("https://api.weixin.qq.com/sns/userinfo")
                .append("?access_token=")
                .append(accessToken)
                .append("&openid=")
                .append(openId);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(userInfoUrl.toString())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new UserInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApplication.wxApi.handleIntent(data, WXEntryActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK parses the launch intent and calls onReq or onResp on this activity.
        MyApplication.wxApi.handleIntent(getIntent(), WXEntryActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for onResp, which reads its extras.
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        Bundle bundle = getIntent().getExtras();
        SendAuth.Resp response = new SendAuth.Resp(bundle);

        // Any non-OK code, a user cancel for example, closes the activity with no broadcast or
        // toast.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp sp = ((SendAuth.Resp) baseResp);
                String code = sp.code;
                String state = sp.state;

                Log.d("fan12", "code: " + code);

                // The state the auth request was sent with picks the broadcast; any other state
                // still finishes with nothing sent.
                if (state.equals("rich_cat_bing")) {
                    // 绑定微信
                    Intent intent = new Intent();
                    intent.setAction("cn.garnetor.richcat.bind.WX");
                    // setPackage keeps the broadcast inside this app, whose receivers read the
                    // code from the wechat_code extra.
                    intent.setPackage(getPackageName());
                    intent.putExtra("wechat_code", code);
                    sendBroadcast(intent);
                } else if (state.equals("rich_cat_logibn")) {
                    // 登录
                    Intent intent = new Intent();
                    intent.setAction("cn.garnetor.richcat.login.WX");
                    intent.setPackage(getPackageName());
                    intent.putExtra("wechat_code", code);
                    sendBroadcast(intent);
                }

                finish();
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

                ToastUtil.showToast(this, AppUtils.getString(this, R.string.share_success));
                finish();
            }
        } else {
            finish();
        }
    }

}
