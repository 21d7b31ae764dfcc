/*
 * Stores a Bitmap that arrives in a message whose what equals ShareUtils.SHARE_MESSAGE_WHAT into
 * the activity's shareBitmap field; messages with any other what are ignored.
 */
package cn.garnetor.richcat.mvp.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.garnetor.richcat.mvp.common.util.ShareUtils;

class ShareBitmapHandler extends Handler {
  final ShareActivity activity;

  ShareBitmapHandler(ShareActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == ShareUtils.SHARE_MESSAGE_WHAT) {
      activity.shareBitmap = (Bitmap) msg.obj;
    }
  }
}
