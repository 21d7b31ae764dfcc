/*
 * Click handler holding a fixed URL that opens it in H5Activity with an empty title; a null or
 * empty URL makes the click do nothing.
 */
package cn.garnetor.richcat.mvp;

import android.text.TextUtils;
import android.view.View;

import cn.garnetor.richcat.mvp.activity.H5Activity;

/**
 * 打开新页面处理
 */
class OpenLinkClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;

    OpenLinkClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            H5Activity.launchActivity(activity, "", url);
        }
    }
}
