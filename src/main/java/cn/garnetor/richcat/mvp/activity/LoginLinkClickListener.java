/*
 * Carries a url fixed at construction; each click on the view opens H5Activity from the login
 * activity for that same url.
 */
package cn.garnetor.richcat.mvp.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Opens the given link in the H5 screen with an empty title.
 */
class LoginLinkClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final String url;

    LoginLinkClickListener(LoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            H5Activity.launchActivity(activity, "", url);
        }
    }
}
