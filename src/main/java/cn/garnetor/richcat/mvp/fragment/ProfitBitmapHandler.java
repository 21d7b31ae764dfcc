package cn.garnetor.richcat.mvp.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ProfitBitmapHandler extends Handler {
    final ProfitFragment fragment;

    ProfitBitmapHandler(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only code 0x123123 is expected to carry a Bitmap in obj. Other codes are ignored.
        if (msg.what == 0x123123) {
            fragment.shareBitmap = (Bitmap) msg.obj;
        }
    }
}
