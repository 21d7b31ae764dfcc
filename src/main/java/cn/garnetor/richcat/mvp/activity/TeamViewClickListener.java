/*
 * Forwards debounced clicks to TeamActivity.onViewClicked. It holds the TeamActivity_ViewBinding
 * it is given and the target activity, and doClick passes the clicked view straight through.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 将点击事件转发给 TeamActivity.onViewClicked
 */

class TeamViewClickListener extends DebouncingOnClickListener {
    final TeamActivity_ViewBinding binding;

    /**
     * 宿主
     */
    final TeamActivity target;

    /**
     * 构造
     */
    TeamViewClickListener(TeamActivity_ViewBinding binding, TeamActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
