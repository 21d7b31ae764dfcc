/*
 * Builds a new header map on every call from stored preferences, the version code, a PackerNg
 * lookup and a fixed platform value; the rid falls back to an SDK call when none is stored.
 */
package cn.garnetor.richcat.app.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.version.VersionInfo;

import com.android.reyunsdk.Reyun;
import com.mcxiaoke.packer.helper.PackerNg;

import java.util.HashMap;

/**
 * The headers of every request: the login token and the values the game's JS bridge also hands on
 * (HomeFragment.UserHandler).
 */
public class HeaderProvider {

    public static HashMap<String, String> getHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", AppPrefs.getToken(context));
        headers.put("app_code", "" + VersionInfo.getVersionCode(context));
        // Concatenating with "" turns the lookup's result into text.
        headers.put("refer_id", "" + PackerNg.b(context, "YMJ"));
        headers.put("platform", "android");
        String rid = AppPrefs.getRid(context);
        // A fetched rid is not written back to preferences, so every call asks again while none is
        // stored; if the call throws, rid stays null or empty and is sent as empty text.
        if (TextUtils.isEmpty(rid)) {
            try {
                rid = Reyun.GetToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        headers.put("rid", rid == null ? "" : rid);
        return headers;
    }
}
