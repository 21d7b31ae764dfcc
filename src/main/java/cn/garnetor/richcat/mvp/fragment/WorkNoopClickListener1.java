package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

/**
 * Consumes clicks without doing anything, so the view takes no other action.
 */
class WorkNoopClickListener1 implements View.OnClickListener {
    final WorkFragment fragment;

    WorkNoopClickListener1(WorkFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
