/*
 * Turns a request failure into a toast: HttpErrorMessages builds the text from the context and
 * throwable, and ToastUtil shows it on that same context.
 */
package cn.garnetor.richcat.app;

import android.content.Context;

import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.widget.ToastUtil;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Shows the text HttpErrorMessages gives for a request's error.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        ToastUtil.showToast(context, HttpErrorMessages.errorMessage(context, t));
    }
}
