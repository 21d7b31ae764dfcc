/*
 * Receives the avatar drawable that Glide loads for an off-screen share layout and puts it into
 * the avatar view. It then snapshots the whole layout with ShareUtils.captureView and posts the
 * bitmap to the given Handler, using ShareUtils.SHARE_MESSAGE_WHAT as the message what. Because
 * the capture runs only after the avatar is set, the snapshot includes it.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import cn.garnetor.richcat.mvp.widget.img.CircleImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

 final class AvatarLoadTarget extends SimpleTarget<Drawable> {

    final CircleImageView avatarView;
    final  RelativeLayout shareLayout;
    final  Handler handler;

    AvatarLoadTarget(CircleImageView avatarView, RelativeLayout shareLayout, Handler handler) {
        this.avatarView = avatarView;
        this.shareLayout = shareLayout;
        this.handler = handler;
    }


    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        avatarView.setImageDrawable(resource);
        // The drawable must be set before this call, because captureView draws the layout exactly
        // as it is at this moment.
        Bitmap shareImg = ShareUtils.captureView(shareLayout);
        Message message = new Message();
        message.what = ShareUtils.SHARE_MESSAGE_WHAT;
        message.obj = shareImg;
        handler.sendMessage(message);
    }

    /**
     * Nothing is posted on failure, so the handler receives no share message for this load.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
