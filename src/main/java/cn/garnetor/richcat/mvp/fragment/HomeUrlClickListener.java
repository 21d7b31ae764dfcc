/*
 * Opens the captured url in H5Activity with an empty title when its view is clicked; a null or
 * empty url makes the click do nothing.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.garnetor.richcat.mvp.activity.H5Activity;

class HomeUrlClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final String url;

    HomeUrlClickListener(HomeFragment fragment, String url) {
         this.fragment = fragment;
         this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            H5Activity.launchActivity(fragment.getActivity(), "", url);
        }
    }
}
