/*
 * Opens InviteActivity from the WorkFragment's host activity on any click, whatever view fired it.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import cn.garnetor.richcat.mvp.activity.InviteActivity;

class WorkInviteClickListener implements View.OnClickListener {
    final WorkFragment fragment;

    WorkInviteClickListener(WorkFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InviteActivity.launchActivity(fragment.getActivity());
    }
}
