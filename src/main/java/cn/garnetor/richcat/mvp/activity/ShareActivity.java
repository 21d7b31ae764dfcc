/*
 * Share-poster screen that shows the user's avatar and a QR code built from a path held in a
 * static field, and sends the poster to WeChat or saves it. launchActivity must set that path
 * before the activity starts, because initData reads it when building the QR code and asks
 * ShareUtils to prepare the image through mHandler. Sharing goes through an IWXAPI created in
 * initData, and WeChat's replies re-enter through onNewIntent and onResp. Saving first requests
 * storage permission; savePicture captures the poster view to a file and registers it with the
 * media store.
 */
package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.utils.DensityUtils;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;
import cn.garnetor.richcat.mvp.common.util.ShareUtils;
import cn.garnetor.richcat.mvp.common.util.QrCodes;
import cn.garnetor.richcat.mvp.common.util.ScreenshotUtil;
import cn.garnetor.richcat.mvp.common.util.BitmapUtils;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.widget.dialog.CustomPicDialog;
import cn.garnetor.richcat.mvp.widget.dialog.PermissionRationaleDialog;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.img.CircleImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;

import me.jessyan.art.http.imageloader.glide.GlideArt;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;

public class ShareActivity extends BaseActivity implements IView, IWXAPIEventHandler {

    @BindView(R.id.shareactivity_bottom_QRcode)
    ImageView mQRCode;
    @BindView(R.id.shareactivity_head_image)
    CircleImageView mHeadImg;

    private IWXAPI wxApi;
    /**
     * Static, so it is shared by every instance and keeps the value from the most recent
     * launchActivity call.
     */
    private static String shareImagePath;
    Context mContext;
    View shareView;
    /**
     * Filled lazily by shareToWeChat when still null, so later shares reuse the same bitmap.
     */
    Bitmap shareBitmap;
    CustomPicDialog savePicDialog;
    PermissionRationaleDialog permissionTipDialog;
    AlertDialog alertDialog;


    public static void launchActivity(Activity activity, String path) {
        shareImagePath = path;
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // WeChat reports results by relaunching this activity; setIntent keeps getIntent current,
        // and handleIntent routes the result to onReq or onResp.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // The API must be created here because onNewIntent calls handleIntent on it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.setTitle(getString(R.string.share_title));
        shareView = findViewById(R.id.src_share_pic);
        UserInfoModel userInfo = AppPrefs.getUserInfo(mContext);
        // The avatar is loaded only when a stored user exists, and it is cropped to a circle
        // before being placed in the view.
        if (userInfo != null) {
            String pic_url = userInfo.getUser().getAvatar_url();
            GlideArt.with(this).asBitmap().transforms(new CircleCrop()).load(pic_url).into(mHeadImg);
        }
        String url = shareImagePath;
        // The QR code is drawn only for a path the isEmpty check accepts; prepareShareImage runs
        // either way.
        if (!com.nanchen.compresshelper.f_2.isEmpty(url)) {
            setQRCode(url);
        }
        ShareUtils.prepareShareImage(this,mHandler,shareImagePath);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode != BaseResp.ErrCode.ERR_AUTH_DENIED) {
        }
        // Every WeChat response, whatever its error code, closes the screen.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //来自微信的请求
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

    }

    @Override
    public void showLoading() {
        IView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        IView.super.hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }
    /**
     * Passed to ShareUtils.prepareShareImage so that results prepared elsewhere can reach this
     * activity.
     */
    private Handler mHandler = new ShareBitmapHandler(this);

    final int permissionRequestCode = 516;

    com.yanzhenjie.permission.PermissionListener permissionCallback = new ShareActivityPermissionListener(this);


    @OnClick({R.id.share_wx_friend_layout, R.id.share_wx_group_layout, R.id.share_save_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wx_friend_layout:
                shareToWeChat(SHARE_TYPE.Type_WXSceneSession);
                break;
            case R.id.share_wx_group_layout:
                shareToWeChat(SHARE_TYPE.Type_WXSceneTimeline);
                break;
            case R.id.share_save_layout:
                // Saving asks for write storage permission first, using request code 516 and
                // permissionCallback.
                PermissionHelper.requestPermissions(mContext, permissionRequestCode, permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    enum SHARE_TYPE {
        Type_WXSceneSession, Type_WXSceneTimeline,
    }

    /**
     * Closes any earlier dialog before building a new one; its single button is wired to
     * ShareTimelineDialogListener.
     */
    private void showSaveDialog() {
        if (savePicDialog != null) {
            savePicDialog.dismiss();
        }
        CustomPicDialog.Builder builder = new CustomPicDialog.Builder(this);
        //设置Dialog的标题
        builder.setTitle(AppUtils.getString(mContext, R.string.save_title));
        //设置Dialog的内容
        builder.setContent(AppUtils.getString(mContext, R.string.save_note));
        //设置Dialog的按钮并添加监听事件
        builder.setPositiveButton(AppUtils.getString(mContext, R.string.save_wx_group), new ShareTimelineDialogListener(this));
        savePicDialog = builder.create();
        savePicDialog.show();
    }

    /**
     * If no bitmap has been prepared yet, it is created from shareImagePath. The image travels as
     * a WXImageObject with a 210 by 372 scaled copy as the thumbnail. The timestamped transaction
     * tag helps tell requests apart, and the enum picks chat or timeline as the scene.
     */
    void shareToWeChat(SHARE_TYPE shareType) {
        if (shareBitmap == null) {
            shareBitmap = ShareUtils.createShareBitmap(this,shareImagePath);
        }
        Bitmap bitmap = shareBitmap;
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        //设置缩略图
        message.thumbData = BitmapUtils.compressToBytes(Bitmap.createScaledBitmap(bitmap, 210, 372, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BitmapUtils.appendTimestamp("img");
        req.message = message;

        switch (shareType) {
            case Type_WXSceneSession:
                //分享到会话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                //分享到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        wxApi.sendReq(req);
    }

    public void setQRCode(String qrCode) {
        if (!com.nanchen.compresshelper.f_2.isEmpty(qrCode)) {
            // Skipped when the view is not bound yet. The side length is converted from the m32
            // dimension, the QR is square, and the launcher icon is drawn on top of it.
            if (mQRCode != null) {
                int mFinalWH = DensityUtils.dp2px(getApplicationContext(), AppUtils.getDimens(getApplicationContext(), R.dimen.m32));
                Bitmap bitmap = QrCodes.create(qrCode, mFinalWH, mFinalWH);
                mQRCode.setImageBitmap(QrCodes.addLogo(bitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
            }
        }
    }

    protected void share(final SHARE_TYPE type) {
        new Thread(() -> {
            try {
                // An empty path from savePicture is turned into an exception, so it takes the same
                // toast path as any other failure.
                String filePath = savePicture();//生成和保存海报
                if (com.nanchen.compresshelper.f_2.isEmpty(filePath)) {
                    throw new Exception("创建文件失败!");
                }
                Log.i(TAG, "run: share");
                // Size is reported in whole kilobytes by integer division, e.g. 2,560,000 bytes
                // logs as 2500kb.
                Log.i("分享图片", "onSuccess: l：" + (new File(filePath).length() / 1024) + "kb");
                showSaveDialog();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(getApplicationContext(), "当前系统异常：" + e.getMessage());
            }
        }).run();
    }

    protected String savePicture(){
        Log.i(TAG, "savePicture: ");
        // A one-element array lets the lambda hand its path back. Since the thread is invoked with
        // run(), the body finishes before the return line reads it.
        final String[] fileName = new String[1];
        new Thread(() -> {
            // Captures shareView into a file whose name begins with "target_".
            fileName[0] = ScreenshotUtil.captureViewToFile(shareView, "target_");
            //通知系统相册刷新
            if(!com.nanchen.compresshelper.f_2.isEmpty(fileName[0])) {
                File file = new File(fileName[0]);
                try {
                    // Inserting into the media store and then broadcasting a scan request makes
                    // the saved file visible to gallery apps; an insert failure is only printed
                    // and the broadcast is still sent.
                    MediaStore.Images.Media.insertImage(getContentResolver(), fileName[0], file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            }
        }).run();
        return fileName[0];
    }
}
