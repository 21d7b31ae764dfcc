/*
 * Completion callback passed to QbSdk.initX5Environment. Both hooks are empty, so the outcome of
 * X5 initialisation is not acted on.
 */
package cn.garnetor.richcat.app;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    final MyApplication application;

    X5InitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onViewInitFinished(boolean success) {

    }

    @Override
    public void onCoreInitFinished() {

    }
}
