// Stand-in for the NetEase captcha: shows no puzzle; validating answers onValidate with a validate token.
package com.netease.nis.captcha;

import android.content.Context;

public class Captcha {
    private String captchaId;
    private CaptchaListener listener;

    public Captcha(Context context) {
    }

    /** Sets the captcha id. */
    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    /** Sets the listener. */
    public void setCaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeoutMs) {
    }

    public void start() {
        if (listener != null) {
            listener.onReady(true);
        }
    }

    /** Checks that the id and listener are set. */
    public boolean checkParams() {
        return captchaId != null && captchaId.length() > 0 && listener != null;
    }

    /** Validates: the token is made from the captcha id and the time. */
    public void Validate() {
        String validate = Integer.toHexString(captchaId.hashCode()) + Long.toHexString(System.currentTimeMillis());
        listener.onValidate("true", validate, "");
    }
}
