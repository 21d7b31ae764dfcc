/*
 * Stores the Bitmap carried by a message with the share message code on the given
 * HomeFragment.ShareHandler, for that object to use later.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.garnetor.richcat.mvp.common.util.ShareUtils;

class HomeImageHandler extends Handler {
    final HomeFragment.ShareHandler shareHandler;

    HomeImageHandler(HomeFragment.ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // the share bitmap has been prepared
        if (msg.what == ShareUtils.SHARE_MESSAGE_WHAT) {
            // The cast requires msg.obj to be a Bitmap, or null, for this message code; any other
            // object throws ClassCastException.
            shareHandler.shareBitmap = (Bitmap) msg.obj;
        }
    }
}
