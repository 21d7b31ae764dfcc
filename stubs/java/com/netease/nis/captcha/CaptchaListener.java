// Stand-in for the NetEase captcha listener: the callbacks the app implements.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady(boolean ret);

    void onValidate(String result, String validate, String message);

    void onError(String error);

    void closeWindow();

    void onCancel();
}
