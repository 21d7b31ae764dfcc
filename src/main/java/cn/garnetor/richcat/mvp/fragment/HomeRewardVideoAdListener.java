/*
 * Receives the result of a reward video ad request made from the home fragment and stores the
 * loaded ad on that fragment. The constructor keeps the request parameters so that a first error
 * can retry once through loadGdtVideoAd with the same values, and so that the listeners attached
 * on load can read them. The fragment's adRequesting flag is shared state: false lets the next
 * error retry, true makes errors show a message instead.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.util.Log;

import cn.garnetor.richcat.mvp.model.VideoOrderMondel;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class HomeRewardVideoAdListener implements TTAdNative.RewardVideoAdListener {

    final int awardType;
    final boolean useAltPresenter;
    final HomeFragment fragment;
    final int adType;
    final VideoOrderMondel videoOrderModel;
    final String placementId;
    final String orderId;

    HomeRewardVideoAdListener(HomeFragment fragment, boolean useAltPresenter, int awardType, int adType,
                              VideoOrderMondel videoOrderModel, String placementId, String orderId) {
        this.fragment = fragment;
        this.useAltPresenter = useAltPresenter;
        this.awardType = awardType;
        this.adType = adType;
        this.videoOrderModel = videoOrderModel;
        this.placementId = placementId;
        this.orderId = orderId;
    }

    @Override
    public void onError(int i, String s) {
        LoadingDialog.getInstance().dismissLoading();
        // On the error after the retry the flag is already true, so the message is shown; on the
        // alternate presenter path the double-ad callback also goes out with empty order data.
        if (fragment.adRequesting) {
            fragment.showMessage("" + s);
            if (useAltPresenter) {
                fragment.doubleModalHandler.sendDoubleAdCallback(awardType, "", "", "", "");
            }
        } else {
            // First failure: retry once through the fallback loader
            fragment.adRequesting = true;
            fragment.loadGdtVideoAd(adType, videoOrderModel, placementId, useAltPresenter);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        LoadingDialog.getInstance().dismissLoading();
        // The interaction and download listeners are attached before initClickEvent runs on the
        // fragment.
        fragment.mttRewardVideoAd = ttRewardVideoAd;
        fragment.mttRewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
        fragment.mttRewardVideoAd.setDownloadListener(new RewardVideoDownloadListener(this));
        fragment.initClickEvent();
    }

    @Override
    public void onRewardVideoCached() {
        Log.e("22222222222", "videoad:rewardVideoAd video cached");
    }

}
