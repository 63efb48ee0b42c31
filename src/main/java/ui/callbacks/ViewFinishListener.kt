/*
 * Extends the generic listener for a View type T with a single completion callback.
 */
package ui.callbacks

import android.view.View

interface ViewFinishListener<T : View> : GenericViewListener<T> {
    fun onFinished()
}
