/*
 * Settings screen offering an about page, a manual update check and logout. On open it shows the
 * installed version and a new-version marker driven by a stored flag. Tapping update sends the
 * installed version name to UserPresenter.checkVersion. The reply comes back in handleMessage,
 * which compares versions and either opens a non-cancellable update dialog or reports that none
 * exists, and it rewrites the stored flag for the next visit. The update dialog's buttons call
 * back into downloadUpdate, which relies on the model and force flag saved by showUpdateDialog.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.version.VersionInfo;
import cn.garnetor.richcat.mvp.common.util.ApkUpdater;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.util.HashMap;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class SettingActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.version_iv_message)
    View mVersionImg;
    @BindView(R.id.setting_version_text)
    TextView mSettingTvCheckVersion;

    /**
     * Replaced by each call to showLogoutDialog.
     */
    CustomDialog logoutDialog;
    Dialog updateDialog;
    /**
     * Set together with forceUpgrade in showUpdateDialog and read by downloadUpdate, so
     * downloadUpdate needs a dialog to have been shown first or this is still null.
     */
    CheckVersionModel versionModel;
    boolean forceUpgrade;
    private Context mContext;
    final int permissionRequestCode = 514;

    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;
        this.setTitle(AppUtils.getString(this, R.string.setting_title));
        // The flag is written by handleMessage after a version check, so the marker reflects the
        // last check, not a live query.
        if (!AppPrefs.isAppVersionNew(this)) {
            mVersionImg.setVisibility(View.VISIBLE);
        } else {
            mVersionImg.setVisibility(View.INVISIBLE);
        }
        try {
            mSettingTvCheckVersion.setText(getVersionName());
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.showToast(this, e.getMessage());
            Log.i(TAG, "initData: 未发现包名");
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersionName() throws PackageManager.NameNotFoundException {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Prefixes the raw version name, e.g. "1.2.3" becomes "V1.2.3".
        return "V" + packInfo.versionName;
    }


    @Override
    public void showLoading() {
        try {
            // Uses the shared LoadingDialog instance, so hideLoading dismisses whatever this call
            // displayed.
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

    /**
     * Sends the installed versionName under the "version" key; the outcome arrives later in
     * handleMessage tagged "setting_checkversion_sucess" or "setting_checkversion_failed", which
     * also hides the loading dialog.
     */
    private void checkVersion() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            HashMap<String, Object> params = new HashMap<>();
            params.put("version", version);
            mPresenter.checkVersion(params, Message.obtain(this));
            showLoading();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(CheckVersionModel versionModel) {
        // Closes a dialog left from an earlier check so repeated taps never stack two update
        // dialogs.
        if (updateDialog != null) {
            try {
                updateDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.versionModel = versionModel;
        forceUpgrade = versionModel.getIs_force_upgrade();
        updateDialog = new Dialog(this, R.style.Dialog);
        updateDialog.setCanceledOnTouchOutside(false);
        // Both flags off means a back press or outside touch cannot close it; only the two buttons
        // can.
        updateDialog.setCancelable(false);
        updateDialog.setContentView(R.layout.dialog_app_update);
        TextView mContentText = updateDialog.findViewById(R.id.dialog_tv_content);
        TextView mPromptText = updateDialog.findViewById(R.id.dialog_tv_prompt);
        Button updateLaterButton = updateDialog.findViewById(R.id.positiveButton);
        Button updateNowButton = updateDialog.findViewById(R.id.negativeButton);
        String des = versionModel.getDescription();
        // Each CRLF-separated line gets two CRLFs after it, and the final two characters are then
        // dropped: "a\r\nb" becomes "a\r\n\r\nb\r\n", so lines are split by a blank line with one
        // break left at the end.
        String[] split = des.split("\r\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]).append("\r\n").append("\r\n");
        }
        mContentText.setText(sb.toString().substring(0, sb.length() - 2));
        // The prompt text is shown only for a forced upgrade.
        if (forceUpgrade) {
            mPromptText.setVisibility(View.VISIBLE);
        } else {
            mPromptText.setVisibility(View.GONE);
        }
        //立即更新
        updateNowButton.setOnClickListener(new SettingStoragePermissionClickListener(this));
        //稍后再说
        updateLaterButton.setOnClickListener(new SettingUpdateLaterClickListener(this));
        updateDialog.show();
    }

    /**
     * A forced upgrade uses startDownload and leaves the dialog open. Otherwise the download is
     * queued with enqueueDownload and the dialog is dismissed. The file name carries the current
     * millisecond time, so each call gets a new name.
     */
    void downloadUpdate() {
        if (forceUpgrade) {
            ApkUpdater.startDownload(this, versionModel.getDownload_url(), "cat" + System.currentTimeMillis() + ".apk", AppUtils.getString(this, R.string.app_name));
        } else {
            ApkUpdater.enqueueDownload(this, versionModel.getDownload_url(), "cat" + System.currentTimeMillis() + ".apk", AppUtils.getString(this, R.string.app_name));
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        }
    }

    com.yanzhenjie.permission.PermissionListener permissionCallback = new SettingPermissionCallback(this);

    /**
     * Reached through the listeners installed by SettingActivity_ViewBinding; each bound layout is
     * told apart by its view id.
     */
    @OnClick({R.id.setting_about_layout, R.id.setting_update_layout, R.id.setting_logout_layout})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.setting_about_layout: {
                String aboutUrl = "http://h5.example/about_us.html ";
                H5Activity.launchActivity(mContext, "关于CBC", aboutUrl);
            }
            break;
            case R.id.setting_update_layout: {
                checkVersion();
            }
            break;
            case R.id.setting_logout_layout: {
                showLogoutDialog();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog each time; the confirm and cancel actions are handed to listener
     * objects that hold this activity.
     */
    private void showLogoutDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(AppUtils.getString(this, R.string.logout_tips));
        builder.setPositiveButton(AppUtils.getString(this, R.string.logout_tips_true),
                new SettingLogoutConfirmListener(this));
        builder.setNegativeButton(AppUtils.getString(this, R.string.ymj_cancel),
                new SettingDialogDismissListener(this));
        logoutDialog = builder.create();
        logoutDialog.show();
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        // msg.str carries the outcome tag set for the request started in checkVersion.
        switch (msg.str) {
            case "setting_checkversion_sucess":
                hideLoading();
                CheckVersionModel versionModel = (CheckVersionModel) msg.obj;
                // A newer server version opens the update dialog and stores false, which makes
                // initData show the marker next time; an equal or older one stores true and toasts
                // that there is no update.
                if (VersionInfo.compareVersion(versionModel.getVersion(), VersionInfo.getBaseVersionName(this)) > 0) {
                    showUpdateDialog(versionModel);
                    AppPrefs.setAppVersionNew(getApplicationContext(), false);
                }else {
                    showMessage(AppUtils.getString(getApplicationContext(),R.string.android_auto_update_toast_no_new_update));
                    AppPrefs.setAppVersionNew(getApplicationContext(), true);
                }
                break;
            case "setting_checkversion_failed":
                hideLoading();
                // The error object is turned into text by concatenation, so a null obj is shown as
                // "null".
                showMessage(msg.obj + "");
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // Built on the application context rather than the activity.
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.showToast(getApplicationContext(), message);
    }
}
