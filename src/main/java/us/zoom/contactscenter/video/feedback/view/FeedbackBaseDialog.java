/*
 * Base bottom-sheet dialog fragment that, once its dialog is shown, clears the sheet container's
 * background and opens the sheet fully expanded. It then passes the dialog and its behavior to
 * configureBottomSheet() for subclasses to adjust.
 */
package us.zoom.contactscenter.video.feedback.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.contactscenter.R;

public class FeedbackBaseDialog extends BottomSheetDialogFragment {

    public void onDialogShown(BottomSheetDialog dialog) {
        final FrameLayout bottomSheetLayout = dialog.findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.zm_transparent));
        // Expanded before the hook runs, so a subclass that changes state or size in
        // configureBottomSheet() overrides this.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        configureBottomSheet(dialog, behavior);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Deferred to onShow, when the dialog's content, including the design_bottom_sheet
        // container, is in place. The cast holds because a BottomSheetDialogFragment creates a
        // BottomSheetDialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogShown((BottomSheetDialog) dialog);
            }
        });
        return dialog;
    }

    /**
     * sub class could configure BottomSheetBehavior here
     */
    public void configureBottomSheet(BottomSheetDialog dialog, BottomSheetBehavior bottomSheetBehavior){}
}
