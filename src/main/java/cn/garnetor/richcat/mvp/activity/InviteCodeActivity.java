/*
 * Lets the user enter an invite code in a SixEdittext and submit it through UserPresenter as a
 * signed JSON request. A fragment opens the page for a result. The confirm area starts out not
 * clickable, and an input-complete callback is registered on the code field. A confirm tap builds
 * the signed body and sends it. When the presenter replies with the success key, the page returns
 * RESULT_OK to the fragment and closes.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.SixEdittext;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import okhttp3.RequestBody;

public class InviteCodeActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.invitecode_six_edit)
    SixEdittext mSixEdittext;

    @BindView(R.id.invitecode_ok)
    LinearLayout mButton;

    Context mContext;

    private void setupCodeInput() {
        // Android's setOnClickListener makes a view clickable again, so this only holds if it runs
        // after the confirm area's listener is set; the callback registered next receives this
        // activity.
        mButton.setClickable(false);
        mSixEdittext.setInputCompleteListener(new InviteCodeInputCallback(this));
    }

    /**
     * The result goes to the fragment's onActivityResult under the given request code; the context
     * is used only to build the intent.
     */
    public static void launchActivity(Context context, Fragment fragment, int request) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        fragment.startActivityForResult(intent, request);
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invitecode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = InviteCodeActivity.this;
        setTitle(AppUtils.getString(this, R.string.invitecode_title));
        setupCodeInput();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.showToast(getApplicationContext(), message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only the success key is handled; any other message string is ignored.
        switch (msg.str) {
            case "WORK_FRAGMENT_TASK_INCODE_SUCCESS":
                // The result is set before finish so the calling fragment receives RESULT_OK with
                // an empty intent.
                setResult(RESULT_OK, new Intent());
                hideLoading();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        try {
            LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @OnClick({R.id.invitecode_ok})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.invitecode_ok:
                if (mPresenter != null) {
                    showLoading();
                    Map<String, Object> params = new HashMap<>();
                    // Takes the first ten digits of the millisecond clock, which give whole
                    // seconds: 1234567890123 becomes 1234567890.
                    String timestamp = (System.currentTimeMillis()+"").substring(0,10);
                    params.put("invite_code", mSixEdittext.getEditContent());
                    params.put("timestamp", timestamp);
                    // The signature covers the same code and timestamp values that are sent beside
                    // it, so both must come from this one request.
                    params.put("sign", SignUtils.signInviteCode(mSixEdittext.getEditContent(), timestamp));
                    RequestBody requestBody = SignUtils.buildJsonRequestBody(params);
                    // Nothing is sent without a presenter, and the loading dialog is shown only in
                    // that case.
                    mPresenter.submitInviteCode(requestBody, Message.obtain(InviteCodeActivity.this));
                }
                break;
            default:
                break;
        }
    }
}
