package cn.garnetor.richcat.mvp.widget.dialog;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download callbacks of a download-type ad; nothing is shown for them.
 */
class SignAdDownloadListener implements TTAppDownloadListener {
    final SignFragmentDilog fragment;

    SignAdDownloadListener(SignFragmentDilog fragment) {
        this.fragment = fragment;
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
