package us.zoom.contactscenter.util

import android.content.Context
import android.view.Window
import android.view.WindowManager

/** The window of the module's plain dialogs. */
object WindowUtils {
    /** Dims what is behind the dialog by [dimAmount] (0 none, 1 black). */
    @JvmStatic
    fun setupDialogWindow(window: Window?, context: Context, dimAmount: Float) {
        window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(dimAmount)
    }
}
