/*
 * Handler that passes each non-null message to a MessageListener held only through a weak
 * reference, so a pending message does not keep the listener alive. Once the listener has been
 * collected, messages are silently dropped. The second constructor binds the handler to a given
 * Looper.
 */
package cn.garnetor.richcat.mvp.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageListener> messageListener;

    public WeakHandler(MessageListener messageListener) {
        this.messageListener = new WeakReference<>(messageListener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener messageListenerTmp = this.messageListener.get();
        if (messageListenerTmp != null && msg != null) {
            messageListenerTmp.handleMsg(msg);
        }
    }

    /**
     * Message listener to deal with message
     */
    public interface MessageListener {
        /**
         * Deal with message
         *
         * @param msg message
         */
        void handleMsg(Message msg);
    }

    public WeakHandler(Looper looper, MessageListener messageListener) {
        super(looper);
        this.messageListener = new WeakReference<>(messageListener);
    }
}
