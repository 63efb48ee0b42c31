/*
 * Waits for the window's first focus gain. At that moment, if the view already holds focus, it
 * posts DispatchRunnable with the view and 10. It unregisters itself on that first gain either
 * way.
 */
package ui.widgets

import android.view.View
import android.view.ViewTreeObserver.OnWindowFocusChangeListener
import app.camera3.DispatchRunnable

class FocusRequestListener(private val view: View) : OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (view.isFocused) {
                view.post(DispatchRunnable(view, 10))
            }
            // Removing the listener here makes it fire once; focus losses leave it registered.
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
