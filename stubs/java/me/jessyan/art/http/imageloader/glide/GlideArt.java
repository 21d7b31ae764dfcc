// Stand-in for the GlideArt entry point that MVPArt's Glide module generates: hands on to Glide.
package me.jessyan.art.http.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideArt {

    public static RequestManager with(Context context) {
        // Returns Glide's plain RequestManager, where the generated GlideArt returns
        // GlideRequests.
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
