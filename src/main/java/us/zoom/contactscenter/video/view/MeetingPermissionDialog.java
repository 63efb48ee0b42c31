/*
 * Alert that shows the meeting permission message with a single got-it button. Whether the user
 * taps the button or the dialog is cancelled, the host activity's onPermissionPromptClosed is
 * called. For that call, the host has to be a ZmBaseConfPermissionActivity.
 */
package us.zoom.contactscenter.video.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.ZMDialogFragment;
import us.zoom.contactscenter.app.widget.ZMAlertDialog;

public class MeetingPermissionDialog extends ZMDialogFragment {

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new ZMAlertDialog.Builder(getActivity())
                .setInverseBackground(true)
                .setSubtitleId(R.string.zm_title_permission_prompt)
                .setMessageResId(R.string.zm_msg_meeting_permission)
                .setNeutralButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        notifyActivity();
                    }
                })
                .create();

        // Taps outside the dialog do not close it, so it ends through the button or a cancel, and
        // both of those notify the activity.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyActivity();
    }

    /**
     * Returns without doing anything once the fragment is detached and getActivity is null. A host
     * of any other type fails the cast.
     */
    private void notifyActivity() {
        ZmBaseConfPermissionActivity activity = (ZmBaseConfPermissionActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.onPermissionPromptClosed();
    }

    /**
     * Uses the class name as the tag, so each call adds a new instance under that same tag.
     */
    public static void show(FragmentManager fragmentManager) {
        MeetingPermissionDialog dialog = new MeetingPermissionDialog();
        dialog.show(fragmentManager, MeetingPermissionDialog.class.getName());
    }

}
