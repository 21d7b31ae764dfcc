/*
 * Dislike callback for a wallet ad: choosing any dislike option empties the activity's ad
 * container, while cancelling leaves it as it is.
 */
package cn.garnetor.richcat.mvp.activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class WalletDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final WalletActivity activity;

    WalletDislikeCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position, String value) {
        this.activity.mExpressContainer.removeAllViews();
    }

    @Override
    public void onCancel() {
    }

}
