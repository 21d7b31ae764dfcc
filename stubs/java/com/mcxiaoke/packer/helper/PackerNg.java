// Stand-in for packer-ng's PackerNg: the APK carries no channel, so the default given is the channel.
package com.mcxiaoke.packer.helper;

import android.content.Context;

public final class PackerNg {

    /** Reads the channel, or returns defaultChannel. */
    public static String b(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
