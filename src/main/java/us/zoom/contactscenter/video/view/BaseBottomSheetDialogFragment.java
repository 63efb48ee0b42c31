/*
 * Bottom sheet dialog fragment that restyles its sheet each time the dialog is shown. When the
 * show listener fires, setupSheet finds the sheet frame, makes its background transparent and
 * expands it. It then passes the dialog and its behaviour to configureSheet, an empty hook that
 * subclasses override.
 */
package us.zoom.contactscenter.video.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.contactscenter.R;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Setup waits for the show callback because the sheet frame is looked up among the
        // dialog's own views. The cast holds because the library's fragment builds a
        // BottomSheetDialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                setupSheet((BottomSheetDialog) dialogInterface);

            }
        });

        return dialog;
    }

    public void setupSheet(BottomSheetDialog dialog) {

        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheet);
        bottomSheet.setBackgroundColor(getResources().getColor(R.color.zm_transparent));
        // The expanded state shows all of the content at once instead of stopping at the collapsed
        // peek height.
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        configureSheet(dialog, behaviour);
    }

    /**
     * Runs last in setupSheet, after the sheet is made transparent and expanded, so overrides see
     * that final state. It does nothing by default.
     */
    public void configureSheet(BottomSheetDialog dialog, BottomSheetBehavior<FrameLayout> behaviour) {

    }

}
