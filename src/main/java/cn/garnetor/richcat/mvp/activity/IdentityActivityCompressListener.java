/*
 * Receives Luban compression results for IdentityActivity. On success the compressed file is
 * stored on the activity and shown in the preview image through GlideArt. The status text, icon
 * and button then switch to the uploaded state, each only if its view is non-null. On error a
 * size-limit message is shown; exceptions in either callback are printed, not thrown.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;

import java.io.File;

import me.jessyan.art.http.imageloader.glide.GlideArt;

import top.zibin.luban.OnCompressListener;

class IdentityActivityCompressListener implements OnCompressListener {

    final IdentityActivity identityActivity;

    IdentityActivityCompressListener(IdentityActivity target){
        identityActivity = target;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        try {
            // The file is stored first, so it is kept even if loading the preview throws.
            identityActivity.identityPhoto = file;
            GlideArt.with(identityActivity.mContext).load(file).into(identityActivity.miv_select_pic);
            if (identityActivity.llPic != null ){
                identityActivity.llPic.setVisibility(View.VISIBLE);
            }
            if (identityActivity.mtv_ident_pic != null){
                identityActivity.mtv_ident_pic.setText("已上传");
                identityActivity.mtv_ident_pic.setTextColor(AppUtils.getColor(identityActivity.mContext, R.color.ymj_text_4a));
            }
            if (identityActivity.miv_ident_pic != null){
                identityActivity.miv_ident_pic.setVisibility(View.GONE);
            }
            if (identityActivity.mident_button != null){
                identityActivity.mident_button.setBackground(AppUtils.getDrawable(identityActivity.mContext, R.drawable.shape_corner));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            // Shown through the activity's showMessage; the catch covers any failure there.
            identityActivity.showMessage("图片压缩错误，请控制在1M以内重新上传");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
