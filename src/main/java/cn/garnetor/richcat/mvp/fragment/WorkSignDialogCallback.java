/*
 * Sign dialog callback that asks the work fragment to receive the award with type 6 when the
 * dialog closes.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.widget.dialog.SignFragmentDilog;

class WorkSignDialogCallback implements SignFragmentDilog.SignCallback {
    final WorkFragment fragment;

    WorkSignDialogCallback(WorkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
        public void onClose() {
        fragment.receiveAward(6);
        }
}
