// Stand-in for MVPArt's Message: carries a result from a presenter's subscriber to its view.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public final class Message {
    public String str;
    public Object obj;
    private IView target;

    /**
     * Makes a new Message on every call; MVPArt's Message.obtain reuses pooled ones.
     */
    public static Message obtain(@NonNull IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public IView getTarget() {
        return target;
    }

    /**
     * Delivers this message to the view's handleMessage on the calling thread.
     */
    public void handleMessageToTarget() {
        target.handleMessage(this);
    }
}
