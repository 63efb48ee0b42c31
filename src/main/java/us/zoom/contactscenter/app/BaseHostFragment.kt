package us.zoom.contactscenter.app

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the module's dialog screens: a dialog fragment that tells whether its dialog is shown.
 */
abstract class BaseHostFragment : AppCompatDialogFragment() {
    fun isShowing(): Boolean = dialog?.isShowing == true
}
