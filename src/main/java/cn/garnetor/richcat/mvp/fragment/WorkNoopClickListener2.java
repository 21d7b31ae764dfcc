package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

/**
 * Consumes clicks without doing anything, so the view takes no other action.
 */
class WorkNoopClickListener2 implements View.OnClickListener {
    final WorkFragment fragment;

    WorkNoopClickListener2(WorkFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
