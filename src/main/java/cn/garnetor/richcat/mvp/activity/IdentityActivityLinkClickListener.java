package cn.garnetor.richcat.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the given link with an ACTION_VIEW intent.
 */
class IdentityActivityLinkClickListener implements View.OnClickListener{
    final String link;
    final IdentityActivity identityActivity;

    IdentityActivityLinkClickListener(IdentityActivity target, String thelink){
        identityActivity = target;
        link = thelink;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty link, the click does nothing.
        if (!TextUtils.isEmpty(link)){
            Intent intent= new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(link + ""));
            identityActivity.startActivity(intent);
        }
    }
}
