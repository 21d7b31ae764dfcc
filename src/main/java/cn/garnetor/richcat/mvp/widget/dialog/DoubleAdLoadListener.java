/*
 * Handles the result of an express ad request for DoubleFragmentDilog. It stores the first ad on
 * the fragment, passes it to bindExpressAd, and only then calls render().
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class DoubleAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final DoubleFragmentDilog fragment;

    DoubleAdLoadListener(DoubleFragmentDilog fragment) {
        this.fragment = fragment;
    }

    public void onError(int code, String message) {
        Log.e("ExpressView", "load error : " + code + ", " + message);
        // On load failure the container is emptied, so no earlier ad view stays on screen.
        this.fragment.mExpressContainer.removeAllViews();
    }

    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is ignored, and any ads after the first are dropped.
        if (ads != null && ads.size() != 0) {
            this.fragment.expressAd = ads.get(0);
            this.fragment.bindExpressAd(this.fragment.expressAd);
            this.fragment.expressAd.render();
        }
    }
}
