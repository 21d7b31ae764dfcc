/*
 * Opens the link fixed at construction with an ACTION_VIEW intent started from IdentityActivity,
 * so any app that handles that link can show it. A null or empty link makes the click do nothing.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class IdentityActivityLinkClickListener implements View.OnClickListener{
    final String link;
    final IdentityActivity identityActivity;

    IdentityActivityLinkClickListener(IdentityActivity target, String link){
        identityActivity = target;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(link)){
            Intent intent= new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link + ""));
            identityActivity.startActivity(intent);
        }
    }
}
