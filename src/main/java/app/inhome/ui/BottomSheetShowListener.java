/*
 * Forces a bottom sheet dialog open at full height when it is shown, by finding the sheet's
 * container view and adjusting its behavior. If that view is absent, nothing changes.
 */
package app.inhome.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miroro.inhome.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog bottomDialog;

    public BottomSheetShowListener(BottomSheetDialog bottomDialog) {
        this.bottomDialog = bottomDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = bottomDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            Intrinsics.checkNotNullExpressionValue(behavior, "from(it)");
            // Peek height is the whole display height in pixels from system resources, for example
            // 2400 on a 2400-pixel-tall screen, so even the collapsed state is as tall as the
            // screen.
            final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            behavior.setPeekHeight(screenHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
