/*
 * Click handler on WorkFragment that starts the sign-cat request through the fragment's presenter.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import me.jessyan.art.mvp.Message;

/**
 * Claim button of a completed sign cycle that requests the sign cat through the presenter.
 */
class WorkSignCatClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    WorkSignCatClickListener(WorkFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Loading is shown only when a request is actually sent. With no presenter the click does
        // nothing.
        if (fragment.mPresenter != null) {
            fragment.showLoading();
            // Message.obtain(fragment) makes the fragment the target that the presenter's reply is
            // delivered to.
            fragment.mPresenter.loadSignCat(Message.obtain(fragment));
        }
    }
}
