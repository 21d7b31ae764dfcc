/*
 * Receives the buffered RxPermissions results and stays silent when any result is not a grant, so
 * callers get no denial callback. Stream errors go to the RxErrorHandler through the
 * ErrorHandleSubscriber base.
 */
package cn.garnetor.richcat.mvp.common.util;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil.RequestPermission;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 权限请求结果：全部授予时回调成功
 */
class PermissionSubscriber extends ErrorHandleSubscriber<List<Permission>> {
    final RequestPermission callback;

    PermissionSubscriber(RxErrorHandler errorHandler, RequestPermission callback) {
        super(errorHandler);
        this.callback = callback;
    }

    @Override
    public void onNext(List<Permission> permissions) {
        // An empty list skips the loop and counts as success.
        for (Permission p : permissions) {
            if (!p.granted) {
                return;
            }
        }
        callback.onRequestPermissionSuccess();
    }
}
