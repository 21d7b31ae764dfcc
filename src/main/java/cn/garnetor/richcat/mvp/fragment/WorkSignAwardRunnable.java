/*
 * Closes the sign dialog and, when a presenter is attached, submits a double-sign award request
 * for the current video order. The body is built as JSON from the order id as text and award type
 * 6. The result comes back through a message addressed to the fragment.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.Message;

import okhttp3.RequestBody;

class WorkSignAwardRunnable implements Runnable {
    final WorkFragment fragment;

    WorkSignAwardRunnable(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.signDialog != null) {
            fragment.signDialog.dismiss();
        }
        // Without a presenter, no loading indicator is shown and no request is sent.
        if (fragment.mPresenter != null) {
            fragment.showLoading();
            Map<String, Object> map = new HashMap<>();
            // Appending an empty string sends the id as text; for example, an id of 42 is sent as
            // "42".
            map.put("order_id", fragment.videoOrder.getOrder_id() + "");
            map.put("award_type", 6);
            RequestBody body = SignUtils.buildJsonRequestBody(map);
            fragment.mPresenter.submitDoubleSign(body, Message.obtain(fragment));
        }
    }
}
