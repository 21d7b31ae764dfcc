/*
 * Gives WalletActivity the no-op download callbacks; the owner is discarded.
 */
package cn.garnetor.richcat.mvp.activity;

/**
 * Download callbacks of a download-type ad; nothing is shown for them.
 */
class WalletDownloadListener extends ExpressAdDownloadListener {

    WalletDownloadListener(WalletActivity activity) {
        super(activity);
    }
}
