/*
 * Bottom sheet dialog that uses the app's sheet theme. After the dialog is shown, it posts e_2,
 * built from the sheet view and 12, to the sheet's message queue so it runs after the current
 * frame's work.
 */
package ui.widgets

import android.content.Context
import android.view.View
import androidx.activity.e_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miroro.inhome.R

open class ExpandedBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    override fun show() {
        super.show()
        // Looks the sheet up by the Material container id; the !! throws if that view is absent.
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.post(e_2(bottomSheet, 12))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
