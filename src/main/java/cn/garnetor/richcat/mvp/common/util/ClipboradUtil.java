/*
 * Lazy singleton that holds the system ClipboardManager, taken once from the application context
 * so that no activity is retained. Later calls ignore their context argument.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboradUtil {

    private static ClipboradUtil instance;
    private ClipboardManager clipboardManager;

    private ClipboradUtil(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboradUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboradUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 复制文字到剪贴板
     */
    public void copyText(String text) {
        // The "text" label only describes the clip; a paste reads the plain text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
