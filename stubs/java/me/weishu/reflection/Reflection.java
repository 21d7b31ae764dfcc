// Stand-in for FreeReflection's Reflection: there are no hidden-API limits here to lift.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {

    /** Unseals hidden APIs; 0 means success. */
    public static int unseal(Context context) {
        return 0;
    }
}
