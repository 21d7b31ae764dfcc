package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import cn.garnetor.richcat.mvp.presenter.UserPresenter;

import me.jessyan.art.mvp.Message;

/**
 * Refresh button that requests the sign-in data through the presenter.
 */
class WorkRefreshClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    WorkRefreshClickListener(WorkFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Loading is shown only when a request is actually sent. With no presenter the click does
        // nothing.
        if (fragment.mPresenter != null) {
            fragment.showLoading();
            ((UserPresenter) fragment.mPresenter).loadSignCat(Message.obtain(fragment));
        }
    }
}
