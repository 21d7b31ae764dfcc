/*
 * Receives native express ad loads for ProfitActivity: an error empties mExpressContainer, and a
 * successful load keeps the first ad in profitActivity.expressAd, binds it, then renders it.
 */
package cn.garnetor.richcat.mvp.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ProfitNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {
    final ProfitActivity profitActivity;

    ProfitNativeExpressAdListener(ProfitActivity profitActivity) {
        this.profitActivity = profitActivity;
    }

    @Override
    public void onError(int code, String message) {
        profitActivity.mExpressContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns early, leaving any earlier ad and the container untouched.
        if (ads == null || ads.size() == 0) {
            return;
        }
        profitActivity.expressAd = ads.get(0);
        profitActivity.bindExpressAd(profitActivity.expressAd);
        profitActivity.expressAd.render();
    }
}
