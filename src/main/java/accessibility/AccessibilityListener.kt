/*
 * Callbacks for a view's accessibility node-info setup and for each accessibility event it sends.
 */
package accessibility

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

interface AccessibilityListener {
    fun onInitializeNodeInfo(host: View, info: AccessibilityNodeInfoCompat)
    fun onSendAccessibilityEvent(host: View, eventType: Int)
}
