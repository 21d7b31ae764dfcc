/*
 * Shows centred toasts and keeps one static reference to the last toast. Each show first cancels
 * that stored toast, then builds a new one from the application context. Text comes either
 * directly or from a string resource.
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.utils.AppUtils;

public class ToastUtil {
    private static Toast toast;
    private static TextView toastTextView;

    /**
     * MyApplication's instance is the preferred context, with the caller's application context as
     * the fallback. Any exception is printed rather than thrown.
     */
    private static void showToastWithDuration(Context context, String text,
                                              int duration) {
        try {
            cancelToast();
            Context applicationContext = MyApplication.getInstance();
            if (applicationContext == null)
                applicationContext = context.getApplicationContext();


            toast = Toast.makeText(applicationContext, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastResource(Context context, int textResourceId) {
        showToastWithDuration(context, getResourceText(context, textResourceId), Toast.LENGTH_LONG);
    }

    /**
     * The string is resolved through AppUtils, using the application instance when one exists. A
     * missing resource yields an empty string instead of an exception.
     */
    private static String getResourceText(Context context, int res) {
        try {
            Context appInstance = MyApplication.getInstance();
            if (appInstance != null)
                context = appInstance;
            return AppUtils.getString(context, res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both static references are cleared, so a repeat call does nothing until another toast is
     * shown.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
            toastTextView = null;
        }
    }

    public static void showToast(Context context, String text) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (text == null || TextUtils.isEmpty(text)) return;

        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

}
