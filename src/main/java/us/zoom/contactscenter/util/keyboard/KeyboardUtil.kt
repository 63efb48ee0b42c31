/*
 * Wraps the platform InputMethodManager so callers can drop or raise the soft keyboard for a view.
 * hideSoftKeyboard can find its target from the activity's focus, while showKeyboard and
 * hideKeyboard take the view directly.
 */
package us.zoom.contactscenter.util.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard shown for a view of the activity. */
object KeyboardUtil {
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?, view: View?) {
        // With no view given, the activity's focused view is used; with neither, nothing is
        // hidden.
        val target = view ?: activity?.currentFocus ?: return
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** Raises the soft keyboard for the view. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
