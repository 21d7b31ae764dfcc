/*
 * Holds the DECActivity given at construction and finishes exactly that instance on any click from
 * the view it is set on.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

/**
 * Click handler that closes the owning DECActivity; the clicked view is ignored.
 */
class DECFinishClickListener implements View.OnClickListener {
  final DECActivity activity;

  DECFinishClickListener(DECActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
