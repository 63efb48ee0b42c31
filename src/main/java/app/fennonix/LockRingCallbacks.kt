/*
 * Declares lifecycle hooks for attaching a view, retrying and teardown.
 */
package app.fennonix

import android.view.View

interface LockRingCallbacks {
    fun bindView(view: View)
    fun unbindView(view: View)
    fun onRetry()
    fun onDestroy()
}
