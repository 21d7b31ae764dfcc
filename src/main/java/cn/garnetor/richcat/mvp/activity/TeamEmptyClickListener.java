/*
 * Click listener for TeamActivity whose onClick is empty, so views it is attached to ignore
 * clicks.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

class TeamEmptyClickListener implements View.OnClickListener {
  final TeamActivity activity;

  TeamEmptyClickListener(TeamActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
