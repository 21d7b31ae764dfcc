/*
 * Keeps a WorkFragment reference but never reads it; onClick has an empty body, so a view given
 * this listener is clickable with no effect.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

/**
 * Consumes clicks without doing anything, so the view takes no other action.
 */
class WorkSignDoneClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    WorkSignDoneClickListener(WorkFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
