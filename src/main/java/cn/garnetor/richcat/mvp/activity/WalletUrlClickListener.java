/*
 * Opens the url captured at construction with an ACTION_VIEW intent when the view is clicked; a
 * null or empty url makes the click do nothing.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class WalletUrlClickListener implements View.OnClickListener {
    final WalletActivity walletActivity;

    final String url;

    WalletUrlClickListener(WalletActivity walletActivity, String url) {
        this.walletActivity = walletActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            // The empty-string prefix only yields a String; url is already known to be non-empty
            // at this point.
            action.setData(Uri.parse("" + url));
            walletActivity.startActivity(action);
        }
    }
}
