/*
 * Shows the details of a withdrawal: launchActivity packs a WithdrawModel and a source flag into
 * one bundle, and initData unpacks them and fills four text views through bindWithdrawInfo. All
 * ways out of the screen share one rule: when pageFrom is 1 the screen just finishes; any other
 * value opens WalletActivity with 0 and then finishes.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import me.jessyan.art.mvp.IPresenter;

public class WithdrawActivity extends BaseActivity {

    /**
     * The outer bundle key and the two keys inside it must match between launchActivity and
     * initData; they are used exactly as spelled.
     */
    private static final String ID_BUNDLE_EXTRA = "withdeaw_id_bundle";
    private static final String WITHDRAW_MODEL_EXTRA = "withdraw_shareinfo";
    private static final String PAGE_FROM_EXTRA = "PAGE_FROM";
    private WithdrawModel withdrawModel;

    @BindView(R.id.withdraw_come_time)
    TextView withdraw_come_time;
    @BindView(R.id.withdraw_come_num)
    TextView withdraw_come_num;
    @BindView(R.id.withdraw_come_fee)
    TextView withdraw_come_fee;
    @BindView(R.id.withdraw_come_account)
    TextView withdraw_come_account;

    /**
     * Stays 0 when the bundle or the PAGE_FROM extra is missing, which sends the user to
     * WalletActivity on exit.
     */
    private int pageFrom;

    private void bindWithdrawInfo() {
        // Without a model the views keep their layout text.
        if (withdrawModel == null) return;
        withdraw_come_time.setText(withdrawModel.getText() + "");
        // Amount and fee get a 元 suffix, so an amount of 10 shows as 10元; the string appends turn
        // a null value into the text null.
        withdraw_come_num.setText(withdrawModel.getAmount() + "元");
        withdraw_come_fee.setText(withdrawModel.getService_fee() + "元");
        withdraw_come_account.setText(withdrawModel.getPay_method() + "");
    }

    public static void launchActivity(Activity activity,WithdrawModel withdrawModel, int from) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(WITHDRAW_MODEL_EXTRA, withdrawModel);
        bundle.putInt(PAGE_FROM_EXTRA,from);
        intent.putExtra(ID_BUNDLE_EXTRA, bundle);
        activity.startActivity(intent);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_withdraw;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Any failure while reading the extras is printed and ignored, so the screen still sets
        // its title and binds whatever was read.
        try {
            Bundle bundle = getIntent().getBundleExtra(ID_BUNDLE_EXTRA);
            if (null != bundle) {
                withdrawModel = (WithdrawModel) bundle.getSerializable(WITHDRAW_MODEL_EXTRA);
                try {
                    pageFrom = bundle.getInt(PAGE_FROM_EXTRA, 0);
                }catch (Exception fe){
                    fe.printStackTrace();
                }
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }

        this.setTitle(AppUtils.getString(this, R.string.withdraw_title));
        bindWithdrawInfo();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter: the screen only shows the model it was given.
        return null;
    }

    /**
     * The ids are wired in WithdrawActivity_ViewBinding; both views take the same exit path as the
     * back key.
     */
    @OnClick({R.id.setting_logout_layout,R.id.toolbar_back})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.setting_logout_layout:
                if (pageFrom==1) {
                    finish();
                }else {
                    WalletActivity.launchActivity(this,0);
                    finish();
                }
                break;
            case R.id.toolbar_back:
                if (pageFrom==1) {
                    finish();
                }else {
                    WalletActivity.launchActivity(this,0);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (pageFrom==1) {
                    finish();
                }else {
                    WalletActivity.launchActivity(this,0);
                    finish();
                }
                // Back is consumed by returning true, so the default handling does not also run;
                // other keys go to super.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
