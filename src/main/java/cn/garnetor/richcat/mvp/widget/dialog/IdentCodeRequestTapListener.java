/*
 * Click handler with the same behaviour as IdentCodeRequestClickListener: each click calls
 * requestIdentCode on the owning IdentCodeDilog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.view.View;

class IdentCodeRequestTapListener implements View.OnClickListener {
    final IdentCodeDilog fragment;

    IdentCodeRequestTapListener(IdentCodeDilog fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.requestIdentCode();
    }
}
