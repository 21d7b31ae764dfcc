// Stand-in for MVPArt's ThirdViewUtil: the app has no AutoLayout views, so convertAutoView returns null and Android inflates as usual.
package me.jessyan.art.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {

    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
