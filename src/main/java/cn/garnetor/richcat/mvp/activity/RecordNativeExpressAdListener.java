/*
 * Receives the record screen's express ad load result. On error it empties the ad container. On
 * load it keeps only the first ad, stores it in expressAd and passes it to bindExpressAd before
 * calling render. A null or empty list does nothing.
 */
package cn.garnetor.richcat.mvp.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class RecordNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {
    final RecordActivity recordActivity;

    RecordNativeExpressAdListener(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onError(int i, String str) {
        this.recordActivity.mExpressContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() != 0) {
            this.recordActivity.expressAd = list.get(0);
            this.recordActivity.bindExpressAd(this.recordActivity.expressAd);
            this.recordActivity.expressAd.render();
        }
    }
}
