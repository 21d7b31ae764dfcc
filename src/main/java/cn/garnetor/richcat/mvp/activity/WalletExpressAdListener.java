/*
 * Receives express ad load results for WalletActivity: on error it empties the activity's ad
 * container, and on success it stores the first ad on the activity, prepares it there and starts
 * rendering.
 */
package cn.garnetor.richcat.mvp.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class WalletExpressAdListener implements TTAdNative.NativeExpressAdListener {
    final WalletActivity activity;

    WalletExpressAdListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onError(int code, String message) {
        try {
            // Failures here are only printed.
            activity.mExpressContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is ignored, leaving the container untouched.
        if (ads != null && ads.size() != 0) {
            try {

                // Only the first ad is used; any others in the list are dropped.
                this.activity.expressAd = ads.get(0);
                this.activity.setupExpressAd(this.activity.expressAd);
                this.activity.expressAd.render();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
