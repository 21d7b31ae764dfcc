/*
 * Collects a name, ID number, amount and a hand-held ID photo, and submits them as a multipart
 * form through UserPresenter.uploadWithdrawAudit. Tapping either photo area asks for storage and
 * camera permissions through permissionListener. The picked image comes back in onActivityResult,
 * where a small file becomes identityPhoto at once and a larger one goes to Luban for compression.
 * Submit validates the fields, shows the loading dialog and sends the parts. handleMessage then
 * either shows a failure dialog or toasts and closes, and the static hideButtonFlag decides
 * whether RecordActivity.isHideButton is set.
 */
package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;
import cn.garnetor.richcat.mvp.common.constant.StoragePaths;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.http.imageloader.glide.GlideArt;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.nereo.multi_image_selector.bean.SelectBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class IdentityActivity extends BaseActivity<UserPresenter> implements IView {


    private static final int REQUEST_CODE_PERMISSION = 2222;

    @BindView(R.id.ll_select_pic)
    LinearLayout llPic;
    @BindView(R.id.iv_select_pic)
    ImageView miv_select_pic;

    @BindView(R.id.iv_ident_pic)
    ImageView miv_ident_pic;
    @BindView(R.id.tv_ident_pic)
    TextView mtv_ident_pic;

    @BindView(R.id.ident_button)
    TextView mident_button;
    @BindView(R.id.et_ident_name)
    EditText met_ident_name;
    @BindView(R.id.et_ident_card)
    EditText met_ident_card;
    @BindView(R.id.et_ident_money)
    EditText met_ident_money;

    Context mContext;

    /**
     * Static, so it is shared by all instances and outlives this screen; each launchActivity call
     * overwrites it, so a launch without a flag resets an earlier 1 to 0.
     */
    private static int hideButtonFlag = 0;


    private void preparePresenter() {
        if (mPresenter == null) {
            return;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;

        //设置头部标题
        setTitle(AppUtils.getString(this, R.string.ident_recode_edit));
        preparePresenter();
    }

    public static void launchActivity(Activity activity) {
        try {
            IdentityActivity.hideButtonFlag = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, IdentityActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only flag value 1 has an effect, read in handleMessage after a successful submit.
     */
    public static void launchActivity(Activity activity, int flag) {
        try {
            IdentityActivity.hideButtonFlag = flag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, IdentityActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Dispatches on the key held in msg.str; both cases expect msg.obj to be a BaseResponse
        // and take its message text.
        switch (msg.str) {
            case "reyun_fanqiza":
                hideLoading();
                // Failure is shown in a dialog with the server message as HTML content, no time
                // line and an empty link.
                showProfitDialog("提现失败", ((BaseResponse) msg.obj).getMsg(), "", "");

                break;

            case "IdentityActivity_account_withdraw_success":

                hideLoading();
                try {
                    showMessage("" + ((BaseResponse) msg.obj).getMsg());
                    if (IdentityActivity.hideButtonFlag == 1) {
                        RecordActivity.isHideButton = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish runs even if reading the response throws, because the catch block only
                // logs.
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught here, while hideLoading catches any
            // exception.
            LoadingDialog.getInstance().showLoading(this, this.getResources().getString(R.string.base_quest_loading));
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

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.showToast(getApplicationContext(), message);
    }


    /**
     * The photo that submit uploads; set in onActivityResult when the picked file is small enough,
     * and submit refuses to send while it is null.
     */
    File identityPhoto;

    /**
     * onActivityResult accepts a result only when its request code equals this value, which is 0
     * unless changed.
     */
    int selectPicRequestCode = 0;

    private File selectedFile;

    @OnClick({R.id.ll_select_pic
            , R.id.ll_ident_pic
            , R.id.ident_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_pic:
            // Both photo areas start the same flow; the permission result goes to
            // permissionListener, not back to this method.
            case R.id.ll_ident_pic: {
                //权限检测      保存到本地 写的权限 读写权限
                PermissionHelper.requestPermissions(mContext, REQUEST_CODE_PERMISSION, permissionListener
                        , //permission validity check
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,   //External storage
                        Manifest.permission.READ_EXTERNAL_STORAGE,    //External storage
                        Manifest.permission.CAMERA);
                break;
            }
            case R.id.ident_button: {

                String name = met_ident_name.getText().toString();
                String ident_card = met_ident_card.getText().toString();
                String ident_money = met_ident_money.getText().toString();

                // Checks run in this order, and the first failure toasts and returns before
                // showLoading, so invalid input never shows the loading dialog.
                if (null == name || TextUtils.isEmpty(name)) {
                    showMessage("请输入姓名");
                    return;
                }

                // Only length is checked: a 15-character number is rejected, while any input of 18
                // or more characters passes, digits or not.
                if (null == ident_card || TextUtils.isEmpty(ident_card) || ident_card.length() < 18) {
                    showMessage("请输入正确的身份证号");
                    return;
                }

                if (null == ident_money || TextUtils.isEmpty(ident_money)) {
                    showMessage("请输入金额");
                    return;
                }

                if (null == identityPhoto) {
                    showMessage("请上传手持身份证照片");
                    return;
                }
                showLoading();

                // The form carries the photo under "image" with its file name, plus name, idcard
                // and amount as text fields; only the resulting parts list reaches the presenter.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), identityPhoto);

                builder.addFormDataPart("image", identityPhoto.getName(), body);
                builder.addFormDataPart("name", name + "");
                builder.addFormDataPart("idcard", ident_card + "");
                builder.addFormDataPart("amount", ident_money + "");

                List<MultipartBody.Part> parts = builder.build().parts();
                // The Message is tied to this activity, whose handleMessage reads the outcome by
                // its str key.
                mPresenter.uploadWithdrawAudit(parts, Message.obtain(IdentityActivity.this));
                break;
            }

        }

    }

    /**
     * Receives the outcome of the permission request made in onViewClicked.
     */
    private com.yanzhenjie.permission.PermissionListener permissionListener = new IdentityActivityPermissionListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectPicRequestCode) {
            if (data != null) {
                ArrayList<SelectBean> mSelectPath = data.getParcelableArrayListExtra("SELECT_RESULTS");

                // An empty selection returns without changing any state; only the first selected
                // path is used.
                if (mSelectPath.size() <= 0) {
                    return;
                }
                // The directory is created before either branch, since the compression branch
                // writes its output there.
                File dir = new File(StoragePaths.RICHCAT_DIRECTORY);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                selectedFile = new File(mSelectPath.get(0).getPath());
                if (null != selectedFile && selectedFile.exists()) {
                    // Size is compared in whole kilobytes: a 900,000-byte file gives 878 and is
                    // used as is, while 2,000,000 bytes gives 1953 and goes to compression.
                    if (selectedFile.length() / 1024 < 1024) {
                        try {
                            // Accepting the photo also shows the preview, marks the photo text as
                            // uploaded, hides the placeholder icon and restyles the submit button,
                            // null-checking each view.
                            identityPhoto = selectedFile;
                            GlideArt
                                    .with(mContext)
                                    .load(selectedFile)
                                    .into(miv_select_pic);

                            if (llPic != null) {
                                llPic.setVisibility(View.VISIBLE);
                            }

                            if (mtv_ident_pic != null) {
                                mtv_ident_pic.setText("已上传");
                                mtv_ident_pic.setTextColor(AppUtils.getColor(mContext, R.color.ymj_text_4a));
                            }

                            if (miv_ident_pic != null) {
                                miv_ident_pic.setVisibility(View.GONE);
                            }

                            if (mident_button != null) {
                                mident_button.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corner));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // This branch leaves identityPhoto unchanged; the compressed file is
                        // reported to IdentityActivityCompressListener.
                        Luban.with(this)
                                .ignoreBy(100)
                                .setTargetDir(StoragePaths.RICHCAT_DIRECTORY)  // 裁剪压缩后图片的存储位置
                                .load(selectedFile)
                                .setCompressListener(new IdentityActivityCompressListener(this))
                                .launch();
                    }

                }
            }
        }
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_identity;
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    /**
     * Package-private so that IdentityDialogDismissListener can dismiss it; holds the most
     * recently created dialog.
     */
    CustomDialog profitDialog;


    public void showProfitDialog(String title, String content, String time, String link) {
        // Any dialog already showing is dismissed first, so at most one stays open and
        // profitDialog refers to the newest.
        if (profitDialog != null) {
            profitDialog.dismiss();
        }

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_profit_introduce, null);
        TextView dialog_title_text = dialogView.findViewById(R.id.dialog_title_text);
        TextView dialog_content_text = dialogView.findViewById(R.id.dialog_content_text);
        TextView dialog_time_text = dialogView.findViewById(R.id.dialog_time_text);

        // 设置标题
        if (dialog_title_text != null) {
            if (title != null) {
                dialog_title_text.setText(title);
            }
        }
        // 设置内容
        if (dialog_content_text != null) {
            if (content != null) {
                try {
                    // Content is parsed as HTML, so tags in the server message are rendered rather
                    // than shown as text.
                    dialog_content_text.setText(Html.fromHtml(content));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Tapping the content passes link to IdentityActivityLinkClickListener; handleMessage
        // passes an empty link.
        dialog_content_text.setOnClickListener(new IdentityActivityLinkClickListener(this, link));
        // 设置更新时间
        if (TextUtils.isEmpty(time)) {
            if (dialog_time_text != null) {
                dialog_time_text.setVisibility(View.GONE);
            }
        } else {
            if (dialog_time_text != null) {
                dialog_time_text.setVisibility(View.VISIBLE);
            }

            if (dialog_time_text != null) {
                if (time != null) {
                    dialog_time_text.setText(time);
                }
            }
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(this, dialogView);
        // The dialog's only button is the negative one, which dismisses profitDialog through the
        // activity.
        builder.setNegativeButton(AppUtils.getString(this, R.string.dialog_ok), new IdentityDialogDismissListener(this));

        profitDialog = builder.create();
        profitDialog.show();
    }
}
