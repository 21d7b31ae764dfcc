/*
 * Adds no behavior of its own; every download callback is inherited from
 * ExpressAdDownloadListener, constructed with the HomeFragment.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.activity.ExpressAdDownloadListener;

/**
 * Download callbacks of a download-type ad; nothing is shown for them.
 */
class HomeDownloadListener extends ExpressAdDownloadListener {

    HomeDownloadListener(HomeFragment fragment) {
        super(fragment);
    }
}
