/*
 * Reacts to the SixEdittext code field by toggling the activity's mButton: clickable with the
 * shape_corner background once input completes, and unclickable with the grey background on any
 * change.
 */
package cn.garnetor.richcat.mvp.activity;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.widget.SixEdittext;

class InviteCodeInputCallback implements SixEdittext.InputCompleteListener {
    final InviteCodeActivity activity;

    InviteCodeInputCallback(InviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputComplete() {
        this.activity.mButton.setClickable(true);
        // Uses the activity's mContext as context for the drawable.
        this.activity.mButton.setBackground(AppUtils.getDrawable(this.activity.mContext, R.drawable.shape_corner));
    }

    @Override
    public void onInputChanged(boolean complete) {
        // Any edit disables the button, whatever the complete flag says; only onInputComplete
        // turns it back on.
        this.activity.mButton.setClickable(false);
        this.activity.mButton.setBackground(AppUtils.getDrawable(this.activity.mContext, R.drawable.shape_grey_corner));
    }
}
