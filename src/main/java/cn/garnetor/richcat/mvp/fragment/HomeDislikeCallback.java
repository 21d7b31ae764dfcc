/*
 * Handles the dislike dialog of the home fragment's express ad: picking any reason empties the ad
 * container, and cancelling leaves it as it is.
 */
package cn.garnetor.richcat.mvp.fragment;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class HomeDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    private final HomeFragment fragment;

    HomeDislikeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position, String s) {
        fragment.mExpressContainer.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
