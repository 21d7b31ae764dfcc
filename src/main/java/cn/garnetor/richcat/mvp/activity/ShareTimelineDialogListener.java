/*
 * Shares to the timeline scene through shareToWeChat whichever dialog button was pressed, then
 * dismisses the activity's savePicDialog when one exists.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class ShareTimelineDialogListener implements DialogInterface.OnClickListener {
  final ShareActivity activity;

  ShareTimelineDialogListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.shareToWeChat(ShareActivity.SHARE_TYPE.Type_WXSceneTimeline);
    if (activity.savePicDialog != null) {
      activity.savePicDialog.dismiss();
    }
  }
}
