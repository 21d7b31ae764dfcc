/*
 * Passes clicks from a view wired by the record view binding to the activity's onViewClicked with
 * the clicked view; the ButterKnife base class ignores rapid repeat clicks.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordViewBindingClickListener extends DebouncingOnClickListener {
    final RecordActivity target;
    final RecordActivity_ViewBinding binding;

    RecordViewBindingClickListener(RecordActivity_ViewBinding recordActivity_ViewBinding, RecordActivity recordActivity) {
        this.binding = recordActivity_ViewBinding;
        this.target = recordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
