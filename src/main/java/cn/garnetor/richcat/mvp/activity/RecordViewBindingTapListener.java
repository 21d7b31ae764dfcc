/*
 * Sends debounced clicks from another record view binding target to the same onViewClicked method,
 * passing the view so the activity can tell the controls apart.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordViewBindingTapListener extends DebouncingOnClickListener {
    final RecordActivity target;
    final RecordActivity_ViewBinding binding;

    RecordViewBindingTapListener(RecordActivity_ViewBinding recordActivity_ViewBinding, RecordActivity recordActivity) {
        this.binding = recordActivity_ViewBinding;
        this.target = recordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
