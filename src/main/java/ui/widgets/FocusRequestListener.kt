package ui.widgets

import android.view.View
import android.view.ViewTreeObserver.OnWindowFocusChangeListener
import android.view.inputmethod.InputMethodManager

class FocusRequestListener(private val view: View) : OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (view.isFocused) {
                // The R8-merged DispatchRunnable's kind 10 (pending): show the soft keyboard for the view.
                view.post {
                    (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 1)
                }
            }
            // Removed on the first focus gain, so this listener acts at most once.
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
