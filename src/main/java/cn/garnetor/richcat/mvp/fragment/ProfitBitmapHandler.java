/*
 * Handler for the profit fragment that keeps the bitmap from share messages in the fragment's
 * shareBitmap field.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.garnetor.richcat.mvp.common.util.ShareUtils;

class ProfitBitmapHandler extends Handler {
    final ProfitFragment fragment;

    ProfitBitmapHandler(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only ShareUtils.SHARE_MESSAGE_WHAT carries a Bitmap in obj. Other codes are ignored.
        if (msg.what == ShareUtils.SHARE_MESSAGE_WHAT) {
            // Each such message overwrites the stored bitmap. A message whose obj is null sets the
            // field back to null.
            fragment.shareBitmap = (Bitmap) msg.obj;
        }
    }
}
