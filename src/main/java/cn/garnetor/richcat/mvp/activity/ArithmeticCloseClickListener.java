/*
 * Closes the arithmetic screen on any click of the view it is attached to, by calling finish on
 * the activity it holds.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

class ArithmeticCloseClickListener implements View.OnClickListener {
    final ArithmeticActivity arithmeticActivity;

    ArithmeticCloseClickListener(ArithmeticActivity arithmeticActivity) {
        this.arithmeticActivity = arithmeticActivity;
    }

    @Override
    public void onClick(View view) {
        this.arithmeticActivity.finish();
    }
}
