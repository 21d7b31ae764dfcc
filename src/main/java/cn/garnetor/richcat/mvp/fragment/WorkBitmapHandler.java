/*
 * Takes a bitmap posted under ShareUtils.SHARE_MESSAGE_WHAT and stores it on the work fragment for
 * later sharing; messages with any other what value are ignored.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.garnetor.richcat.mvp.common.util.ShareUtils;

class WorkBitmapHandler extends Handler {

    private final WorkFragment fragment;

    WorkBitmapHandler(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ShareUtils.SHARE_MESSAGE_WHAT:
                fragment.shareBitmap = (Bitmap) msg.obj;
                break;
        }
    }
}
