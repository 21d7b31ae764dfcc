/*
 * Click handler that calls requestIdentCode on IdentCodeDilog for every click, without throttling
 * or state of its own.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.view.View;

class IdentCodeRequestClickListener implements View.OnClickListener {
    final IdentCodeDilog fragment;

    IdentCodeRequestClickListener(IdentCodeDilog fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.requestIdentCode();
    }
}
