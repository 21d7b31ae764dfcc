/*
 * ButterKnife's DebouncingOnClickListener filters rapid repeat clicks and calls doClick for the
 * rest, which passes the clicked view to WorkFragment.onClickListener.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkViewBindingClickListener extends DebouncingOnClickListener {
    final WorkFragment_ViewBinding binding;
    final WorkFragment target;

    WorkViewBindingClickListener(WorkFragment_ViewBinding binding, WorkFragment target) {
         this.binding = binding;
         this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClickListener(view);
    }
}
