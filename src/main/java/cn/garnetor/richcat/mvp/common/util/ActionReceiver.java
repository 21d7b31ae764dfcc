/*
 * Holds one file name fixed at construction, and for every broadcast it receives passes that name
 * and the receiving context to ApkUpdater.checkDownloadStatus.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成广播：检查下载状态，成功则安装
 */
class ActionReceiver extends BroadcastReceiver {
    final String fileName;

    ActionReceiver(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ApkUpdater.checkDownloadStatus(context, fileName);
    }
}
