/*
 * Dialog button listener that exits the app through AppUtils.exitApp, whichever button was
 * pressed.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.content.DialogInterface;

import cn.garnetor.richcat.app.utils.AppUtils;

final class ExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出
        AppUtils.exitApp();

    }
}
