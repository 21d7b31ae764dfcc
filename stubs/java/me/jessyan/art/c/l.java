// Stand-in for MVPArt's ThirdViewUtil: the app has no AutoLayout views, so a returns null and Android inflates as usual.
package me.jessyan.art.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class l {

    public static View a(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
