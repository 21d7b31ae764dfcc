/*
 * Passes the SignFragmentDilog unchanged to ExpressAdDownloadListener, adding nothing of its own.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import cn.garnetor.richcat.mvp.activity.ExpressAdDownloadListener;

/**
 * Download callbacks of a download-type ad; nothing is shown for them.
 */
class SignAdDownloadListener extends ExpressAdDownloadListener {

    SignAdDownloadListener(SignFragmentDilog fragment) {
        super(fragment);
    }
}
