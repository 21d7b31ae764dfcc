/*
 * Runnable that closes the work fragment's sign dialog, and skips the call when no dialog is set.
 */
package cn.garnetor.richcat.mvp.fragment;

class WorkDismissDialogRunnable implements Runnable {
    final WorkFragment fragment;

    WorkDismissDialogRunnable(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.signDialog != null) {
            fragment.signDialog.dismiss();
        }
    }
}
