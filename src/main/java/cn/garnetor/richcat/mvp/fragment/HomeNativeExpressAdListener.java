/*
 * Handles the result of loading the home express ad. On error the ad container is emptied. On
 * success the first returned ad is stored on the fragment, passed to bindExpressAd and asked to
 * render.
 */
package cn.garnetor.richcat.mvp.fragment;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class HomeNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {
    final HomeFragment fragment;

    HomeNativeExpressAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(int code, String message) {
        try {
            fragment.mExpressContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list leaves the container and the stored ad unchanged.
        if (ads == null || ads.size() == 0) {
            return;
        }
        try {
            // Only the first ad is used; any further ads in the list are ignored.
            fragment.expressAd = ads.get(0);
            fragment.bindExpressAd(fragment.expressAd);
            fragment.expressAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
