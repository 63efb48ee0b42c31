package us.zoom.contactscenter.im.view.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet that the context menus show in. The top offset is the menu's
 * ({@link BaseReactionContextMenuDialog#getTopOffset}, 0 in every menu of the module): the space
 * the sheet leaves above it when expanded.
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(Context context, int theme, int topOffset) {
        super(context, theme);
        getBehavior().setExpandedOffset(topOffset);
    }
}
