/*
 * Click listener that starts the work fragment's sign action on each tap of the view it is set on.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

class WorkSignClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    WorkSignClickListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sign();
    }
}
