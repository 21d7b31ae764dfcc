/*
 * Implements every download callback of the ad SDK listener as a no-op, so an instance can be
 * passed wherever the SDK requires such a listener.
 */
package cn.garnetor.richcat.mvp.activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download callbacks of a download-type ad; nothing is shown for them. The other ads' download
 * listeners are this one under the names their owners call.
 */
public class ExpressAdDownloadListener implements TTAppDownloadListener {

    /**
     * The owner is accepted and dropped, which lets each subclass name its own owner type; being
     * protected limits construction to this package and subclasses.
     */
    protected ExpressAdDownloadListener(Object owner) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
