/*
 * Shows why the account is blocked, reading the reason, end time, appeal flag and link from a JSON
 * string passed in the "block_dta" intent extra. The parsed values are kept in fields, and
 * initData then pushes them into the views through showBlockInfo. One button opens a fixed appeal
 * page in H5Activity, and another opens the parsed link with ACTION_VIEW. The back key never
 * simply closes the screen: one press shows a toast, and a second press within EXIT_INTERVAL exits
 * the app.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.presenter.LoginPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockActivity extends BaseActivity<LoginPresenter> implements IView {

    @BindView(R.id.tv_block_reason)
    TextView mReason;
    @BindView(R.id.tv_block_endtime)
    TextView mEndtime;
    @BindView(R.id.tv_block_result)
    TextView mtv_block_result;

    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private static final int EXIT_INTERVAL = 2000;

    /**
     * Starting at 0 makes the first press always count as far from any earlier one, so it only
     * shows the toast.
     */
    private long lastBackPressTime = 0;
    private Context mContext;

    private String reason;
    private String endTime;

    /**
     * Stays false when parsing stops before "is_appeal_feedback" is read, which hides the appeal
     * button.
     */
    private boolean appealEnabled;

    /**
     * Stays null when the JSON has no "url" key, and then the tv_block_su click does nothing.
     */
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showBlockInfo() {
        if (mReason != null) {
            mReason.setText(reason);
        }

        if (mEndtime != null) {
            mEndtime.setText(endTime);
        }

        if (mtv_block_result != null) {
            // The button is only ever hidden here; when appealEnabled is true it keeps whatever
            // visibility the layout gives it.
            if (!appealEnabled) {
                mtv_block_result.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_block;
    }

    public static void launchActivity(Context mContext) {
        Intent intent = new Intent(mContext, BlockActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.tv_block_su, R.id.tv_block_result})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_block_result: {
                // The page address is fixed and does not depend on the block data; the title
                // argument is empty.
                H5Activity.launchActivity(this, "", "http://appeal.example/h5/appeal_feedback.html");
                break;
            }
            case R.id.tv_block_su: {
                // Without a link in the block data there is nothing to open.
                if (url == null) {
                    break;
                }
                // This is an implicit intent, so the handling app is chosen by the system for the
                // parsed address.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

                break;
            }

        }
    }

    @Override
    public void showLoading() {
        // 显示网络加载对话框
        try {
            LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // 隐藏网络加载对话框
        try {
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.showToast(getApplicationContext(), message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "":
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        String blockData;
        try {
            // Any exception while reading the extra is treated the same as a missing extra.
            blockData = getIntent().getStringExtra("block_dta");
        } catch (Exception e) {
            e.printStackTrace();
            blockData = null;
        }
        try {
            // Keys are read in order. A missing key, or no block data at all, throws JSONException
            // and leaves that key and every later field unset.
            JSONObject object = new JSONObject(blockData == null ? "{}" : blockData);
            reason = object.getString("reason");
            endTime = object.getString("end_time");
            appealEnabled = object.getBoolean("is_appeal_feedback");
            // Read last, so any missing earlier key also leaves url null.
            url = object.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set here, before first use, because setTitle below reads it.
        mContext = this;
        setTitle(AppUtils.getString(mContext, R.string.ymj_block_title));

        if (ivBack != null) {
            ivBack.setVisibility(View.INVISIBLE);
        }

        // Runs after parsing, so a field that was never set reaches its view as null.
        showBlockInfo();
    }

    @Override
    @Nullable
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches super, so the default handling that would close the
        // screen is skipped.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onBack() {
        long currentTime = System.currentTimeMillis();
        // With lastBackPressTime at 10000, a press at 11500 (1500 later) exits, while a press at
        // 12500 (2500 later) shows the toast again and records 12500; a gap of exactly 2000 also
        // exits, because the test is strictly greater.
        if (currentTime - lastBackPressTime > EXIT_INTERVAL) {
            lastBackPressTime = currentTime;
            ToastUtil.showToast(getApplicationContext(), getString(R.string.ymj_exit_app));
        } else {
            AppUtils.exitApp();
        }
    }

}
