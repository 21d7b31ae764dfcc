/*
 * Fixes, once at class load, a slash-terminated directory path under the external storage root.
 */
package cn.garnetor.richcat.mvp.common.constant;

import android.os.Environment;

public class StoragePaths {

    /**
     * 应用图片存储目录
     */
    public static final String RICHCAT_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/richcat/";
}
