package us.zoom.contactscenter.util.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard shown for a view of the activity. */
object KeyboardUtil {
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?, view: View?) {
        val target = view ?: activity?.currentFocus ?: return
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }
}
