/*
 * Builds a share poster from the activity_share layout without ever showing it. The layout is
 * inflated and laid out at screen size, the QR view gets the invite link with the launcher icon on
 * top, and the avatar is loaded with Glide. createShareBitmap captures the poster area at once and
 * returns it. prepareShareImage returns nothing and lets AvatarLoadTarget capture after the avatar
 * arrives, then post the bitmap. measureView must run before captureView, because an unlaid-out
 * view has zero size and cannot back a bitmap.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.utils.DensityUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.widget.img.CircleImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class ShareUtils {
    /**
     * Receiving handlers should check this what value and read obj as the captured Bitmap.
     */
    public  static final  int SHARE_MESSAGE_WHAT = 1192227;


    public static Bitmap createShareBitmap(Activity activity, String invite_url) {
        //获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen width becomes the poster's exact width; the screen height is only an upper
        // bound.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        View qrCodePicView = LayoutInflater.from(activity).inflate(
                R.layout.activity_share, null, false);
        //按屏幕宽高度量并布局view
        measureView(qrCodePicView, widthPixels, heightPixels);

        ImageView shareactivity_bottom_qrcode = qrCodePicView.findViewById(R.id.shareactivity_bottom_QRcode);
        if(!com.nanchen.compresshelper.f_2.isEmpty(invite_url) && !com.nanchen.compresshelper.f_2.isEmpty(invite_url)){
            if(shareactivity_bottom_qrcode != null){
                // The code is square, and its pixel side comes from the m32 dimension converted by
                // DensityUtils.dp2px.
                int qrcode_size = DensityUtils.dp2px(activity, AppUtils.getDimens(activity, R.dimen.m32));
                Bitmap qrcode = QrCodes.create(invite_url,
                        qrcode_size,
                        qrcode_size);

                Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                // If QrCodes.create returned null, addLogo also returns null and the view is left
                // with no bitmap.
                shareactivity_bottom_qrcode.setImageBitmap(QrCodes.addLogo(qrcode,logo));
            }

        }

        final RelativeLayout src_share_pic = qrCodePicView.findViewById(R.id.src_share_pic);
        final CircleImageView shareactivity_head_image = qrCodePicView.findViewById(R.id.shareactivity_head_image);
        UserInfoModel userInfo = AppPrefs.getUserInfo(activity);
        if (userInfo != null) {
              // Glide normally completes this load later, so the capture below records whatever
              // the avatar view holds at that moment.
              me.jessyan.art.http.imageloader.glide.GlideArt.with(activity).asBitmap()
                      .transforms(new CircleCrop())
                    .load(userInfo.getUser().getAvatar_url())
                    .into(shareactivity_head_image);
        }
        // Only the src_share_pic area is captured, not the whole inflated layout.
        return captureView(src_share_pic);
    }


    /**
     * 度量Layout的尺寸
     * @param v 要度量的view
     * @param width  规定的宽
     * @param height 规定高
     */
   private static void measureView(View v, int width, int height) {
        // The first layout gives the view a screen-sized frame. The EXACTLY width and AT_MOST
        // height let the content choose a height up to the screen height, and the last layout
        // applies the measured size.
        v.layout(0, 0, width, height);
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.AT_MOST);
        v.measure(widthMeasure, heightMeasure);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * 获取创建好的bitmap
     * @param v  要截取位图的view
     * @return   截取的视图的位图
     */
    public static Bitmap captureView(View v) {
        //创建一个指定大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        //把创建的 指定大小的bitmap作为画布
        Canvas canvas = new Canvas(bitmap);
        //把要截图的区域内容作为纹理传入画布，这样 画布就会显示这个 指定区域的内容
        v.draw(canvas);
        return bitmap;
    }


    /**
     * The result arrives later as a handler message, not as a return value. If no user info is
     * stored, or the avatar load fails, no message is ever sent.
     */
    public static void prepareShareImage(Activity activity, Handler mHandler, String invite_url){

        //获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        View qrCodePicView = LayoutInflater.from(activity).inflate(
                R.layout.activity_share, null, false);
        //按屏幕宽高度量并布局view
        measureView(qrCodePicView, widthPixels, heightPixels);

        ImageView shareactivity_bottom_qrcode = qrCodePicView.findViewById(R.id.shareactivity_bottom_QRcode);
        if(!com.nanchen.compresshelper.f_2.isEmpty(invite_url) && !com.nanchen.compresshelper.f_2.isEmpty(invite_url)){
            if(shareactivity_bottom_qrcode != null){
                int qrcode_size = DensityUtils.dp2px(activity, AppUtils.getDimens(activity, R.dimen.m32));
                Bitmap qrcode = QrCodes.create(invite_url,
                        qrcode_size,
                        qrcode_size);

                Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                shareactivity_bottom_qrcode.setImageBitmap(QrCodes.addLogo(qrcode,logo));
            }

        }

        final RelativeLayout src_share_pic = qrCodePicView.findViewById(R.id.src_share_pic);
        final CircleImageView shareactivity_head_image = qrCodePicView.findViewById(R.id.shareactivity_head_image);
        UserInfoModel userInfo = AppPrefs.getUserInfo(activity);
        if (userInfo != null) {
            // Here the capture runs in AvatarLoadTarget.onResourceReady, so the snapshot waits for
            // the avatar. No CircleCrop transform is requested in this call.
            me.jessyan.art.http.imageloader.glide.GlideArt.with(activity)
                    .load(userInfo.getUser().getAvatar_url())
                    .into(new AvatarLoadTarget(shareactivity_head_image,src_share_pic,mHandler));
        }
    }


}
