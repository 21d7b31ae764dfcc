// Stand-in for MVPArt's DeviceUtils; only the status bar height (K) is used.
package me.jessyan.art.utils;

import android.content.Context;

public final class DeviceUtils {

    public static int K(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
