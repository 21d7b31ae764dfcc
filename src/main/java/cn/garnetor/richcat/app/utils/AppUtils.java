package cn.garnetor.richcat.app.utils;

import com.android.reyunsdk.data.Md5Util;

public class AppUtils {

    public static String digest(String source) {
        return Md5Util.md5Utf8(source);
    }
}
