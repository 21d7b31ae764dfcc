/*
 * Finishes the invite page when its toolbar back area is tapped, doing no other work.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

class InviteBackClickListener implements View.OnClickListener {
  final InviteActivity activity;

  InviteBackClickListener(InviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
