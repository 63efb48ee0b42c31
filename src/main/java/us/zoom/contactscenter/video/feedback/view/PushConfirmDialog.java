/*
 * Shows an OK/Cancel prompt before the survey goes out; only OK calls the listener, while Cancel
 * or dismissing the dialog just closes it.
 */
package us.zoom.contactscenter.video.feedback.view;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import us.zoom.contactscenter.R;

/** Asks before the satisfaction survey is sent to everyone in the call. */
public class PushConfirmDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The listener must be non-null, since OK calls it directly.
     */
    public static void show(Activity activity, OnConfirmListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.feedback_push_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
