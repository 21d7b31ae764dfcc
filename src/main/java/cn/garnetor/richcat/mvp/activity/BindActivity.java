/*
 * Runs the phone-binding screen: it checks the typed phone number, SMS code and image code, then
 * asks UserPresenter to bind the phone, send an SMS code or load an image code. Each presenter
 * request is passed a Message built for this activity, and the reply comes back through
 * handleMessage. There it is turned into a toast, an image code picture, a message to mHandler, or
 * a move to MainActivity. The mobile, smsCode and identCode fields are filled by the validate
 * methods as a side effect, so the code that sends them must run validation first.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.base.BaseCodeActivity;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class BindActivity extends BaseCodeActivity<UserPresenter> implements IView {
    /**
     * The what value passed to mHandler once an SMS code has been sent successfully.
     */
    private final int defaultState = 0;

    @BindView(R.id.bind_mobile_edt)
    EditText mMobileEdt;
    @BindView(R.id.bind_sms_code_edt)
    EditText mSmsCodeEdt;
    @BindView(R.id.ll_bind_invite_code)
    LinearLayout mInviteLL;
    @BindView(R.id.bind_invite_code_edt)
    EditText mInviteEdt;
    @BindView(R.id.bind_ok_txt)
    TextView mOkText;
    @BindView(R.id.bind_request_text)
    TextView mRequestCodeText;
    @BindView(R.id.bind_phone_identcode)
    ImageView mIdentCodeImg;
    @BindView(R.id.bind_ident_code_edt)
    EditText mIdentCodeEdt;

    private String mobile;
    private String smsCode;
    private String identCode;

    /**
     * Starts at 60, and resetRequestButton puts it back to 60; it is package-visible rather than
     * private, so other code in this package can change it.
     */
    int time = 60;

    /**
     * The handler is built around this activity; the code shown only sends it an empty message
     * with defaultState, after a successful SMS send.
     */
    Handler mHandler = new BindCountdownHandler(this);

    /**
     * 重置请求验证码按钮状态
     */
    final void resetRequestButton() {
        // The view binding sets these view fields to null on unbind, so a late call only resets
        // the counter.
        if (mRequestCodeText != null) {
            mRequestCodeText.setEnabled(true);
            mRequestCodeText.setText(getString(R.string.bind_request_sms_code));
            mRequestCodeText.setBackground(getDrawable(R.drawable.shape_white_stroke_corner));
        }

        time = 60;
    }

    /**
     * 提交绑定
     */
    private void submitBind() {
        // validateForm must run first, because it stores the mobile, smsCode and identCode values
        // sent below; with a null presenter the click does nothing once the form is valid.
        if (validateForm() && mPresenter != null) {
            String invite = mInviteEdt.getText().toString();
            // The invite code is optional; an empty field is sent as an empty string and is not
            // trimmed.
            if (!TextUtils.isEmpty(invite)) {
                invite = invite.trim();
            }

            // The dialog stays up until handleMessage reaches the bind success or bind failed
            // branch.
            showLoading();
            mPresenter.bindPhone(Message.obtain(this), mobile, smsCode, identCode, invite);
        }
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        if (validateMobile()) {
            // 无法启动图形验证时直接请求短信验证码
            try {
                // When startCode returns normally, no SMS is requested here; the request is made
                // later from successIdentifyCode.
                startCode();
            } catch (Exception e) {
                if (mPresenter != null) {
                    showLoading();
                    mPresenter.sendSmsCode(Message.obtain(this), mobile);
                }
            }
        }
    }

    /**
     * 验证表单数据合法性
     *
     * @return 如果数据合法就返回true，否则返回false
     */
    private boolean validateForm() {
        // Checks run in order phone, SMS code, image code, and only the first failure shows a
        // toast; for example, a valid phone with an empty SMS code shows bind_code_empty and
        // leaves identCode unread.
        if (validateMobile()) {
            smsCode = mSmsCodeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast(this, getString(R.string.bind_code_empty));
                return false;
            }

            // The length is tested after trimming, so " 123456 " passes while "12345" shows
            // bind_code_error.
            if (smsCode.length() != 6) {
                ToastUtil.showToast(this, getString(R.string.bind_code_error));
                return false;
            }

            // Only emptiness is checked for the image code, not its length.
            identCode = mIdentCodeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(identCode)) {
                ToastUtil.showToast(this, getString(R.string.bind_ident_empty));
                return false;
            }

        } else {
            return false;
        }

        return true;
    }

    /**
     * 验证手机号码合法性
     *
     * @return 手机号码格式正确就返回true，否则返回false
     */
    private boolean validateMobile() {
        // The trimmed number is kept in the mobile field, which submitBind and successIdentifyCode
        // later send.
        mobile = mMobileEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, getString(R.string.bind_phone_empty));
            return false;
        }

        // Only the trimmed length is tested, so any 11-character entry passes; a 10-character
        // entry shows bind_phone_format_error.
        if (mobile.length() != 11) {
            ToastUtil.showToast(this, getString(R.string.bind_phone_format_error));
            return false;
        }

        return true;
    }


    /**
     * 启动绑定手机界面
     *
     * @param activity activity
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, BindActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 获取图片验证码
     */
    private void requestIdentCode() {
        if (mPresenter != null) {
            // 向服务请求图片验证码，并显示。

            showLoading();
            // The reply arrives in handleMessage as case 4 (the image) or case 5 (failure), and
            // both hide the loading dialog.
            mPresenter.loadIdentCode(Message.obtain(this));
        }
    }


    @OnClick({R.id.bind_ok_txt, R.id.bind_request_text, R.id.rl_bind_ident_code})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.bind_ok_txt: {
                // All three buttons share the same fast-double-click guard, so a quick second tap
                // on any of them is dropped.
                if (!BaseActivity.isFastDoubleClick()) {
                    submitBind();
                }
                break;
            }
            case R.id.bind_request_text:
                if (!BaseActivity.isFastDoubleClick()) {
                    requestSmsCode();
                }
                break;

            case R.id.rl_bind_ident_code: {
                if (!BaseActivity.isFastDoubleClick()) {
                    requestIdentCode();
                }
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        // 显示网络加载对话框
        try {
            // A missing loading string only prints a stack trace, so the request still goes ahead
            // without a dialog.
            LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void successIdentifyCode(String token) {
        //获取短信验证码
        if (mPresenter != null) {
            // This sends the mobile value stored by validateMobile when requestSmsCode passed; a
            // new number typed in the meantime is not re-read.
            mPresenter.sendSmsCode(Message.obtain(this), mobile);
        }
    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        int result = -1;
        // Reply strings are mapped to codes 0 to 5; any other string leaves -1, no branch below
        // runs, and the loading dialog stays open.
        switch (message.str) {
            case "bind_activity_user_request_sms_code_success":
                result = 0;
                break;

            case "bind_activity_user_request_sms_code_failed":
                result = 1;
                break;

            case "bind_activity_user_request_bind_success":
                result = 2;
                break;

            case "bind_activity_user_request_bind_failed":
                result = 3;
                break;

            case "bind_activity_user_request_ident_code_success":
                result = 4;
                break;

            case "bind_activity_user_request_ident_code_failed":
                result = 5;
                break;

        }

        switch (result) {
            case 0: {
                hideLoading();
                ToastUtil.showToast(this.getApplicationContext(), AppUtils.getString(this, R.string.bind_code_send_success));
                // Sent only after the SMS code has been sent successfully.
                mHandler.sendEmptyMessage(defaultState);
                break;
            }
            case 1: {
                hideLoading();
                // Text carried in message.obj is shown in place of the default failure string;
                // cases 3 and 5 follow the same rule.
                if (message != null && message.obj != null) {
                    ToastUtil.showToast(getApplicationContext(), "" + message.obj);
                } else {
                    ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.bind_code_send_fail));
                }

                break;
            }
            case 2: {
                hideLoading();
                ToastUtil.showToast(this.getApplicationContext(), AppUtils.getString(this, R.string.bind_success));

                //已经绑定手机
                AppPrefs.setBindPhone(this);

                // The bound state is written to preferences before MainActivity starts, and finish
                // removes this screen from the back stack.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                break;
            }

            case 3: {
                hideLoading();
                if (message != null && message.obj != null) {
                    ToastUtil.showToast(getApplicationContext(), "" + message.obj);
                } else {
                    ToastUtil.showToastResource(getApplicationContext(), R.string.bind_fail);
                }

                break;
            }
            case 4: {
                // 服务返回图片验证码。
                hideLoading();
                try {
                    // If obj is not a Bitmap, the cast throws ClassCastException, which is caught
                    // and printed, and the image stays unchanged.
                    Bitmap bitmap = (Bitmap) message.obj;
                    if (mIdentCodeImg != null && bitmap != null) {
                        mIdentCodeImg.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                hideLoading();
                try {
                    if (message != null && message.obj != null) {
                        ToastUtil.showToast(getApplicationContext(), "" + message.obj);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.bind_ident_code_send_fail));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Failures on dismiss are only printed, so a reply that arrives while no dialog is
            // showing does no harm here.
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //获取图片验证码
        requestIdentCode();


        // The image code is requested before the clipboard is read, so the dialog is already up
        // while the invite code is filled in.
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = myClipboard.getPrimaryClip();

        // Every link from the clip to its first item's text is null-checked, so an empty clipboard
        // or a non-text clip leaves the invite field untouched.
        if (mInviteEdt != null && data != null && data.getItemAt(0) != null && data.getItemAt(0).getText() != null) {
            String result = data.getItemAt(0).getText().toString().trim();
            // The text must be "lc#", then 8 characters, then "#lc", 14 in all; for
            // "lc#ABCD1234#lc", substring(3, 11) puts "ABCD1234" in the invite field.
            if (result.startsWith("lc#") && result.endsWith("#lc") && result.length() == (3 + 8 + 3)) {

                if (mInviteLL != null) {
                    // The row is hidden, but the field is still filled and its text is still sent
                    // by submitBind.
                    mInviteLL.setVisibility(View.GONE);
                }
                mInviteEdt.setText(result.substring(3, result.length() - 3));
            }
        }
    }

}
