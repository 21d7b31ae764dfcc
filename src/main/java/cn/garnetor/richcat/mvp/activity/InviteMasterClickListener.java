/*
 * Opens the invite page's master dialog when the toolbar's right-hand text is tapped, delegating
 * entirely to showMasterDialog.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

class InviteMasterClickListener implements View.OnClickListener {
  final InviteActivity activity;

  InviteMasterClickListener(InviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showMasterDialog();
  }
}
