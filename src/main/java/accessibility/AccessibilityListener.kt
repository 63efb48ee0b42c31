package accessibility

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as f_2

/**
 * Callbacks run only after the wrapped delegate has handled the same call.
 */
interface AccessibilityListener {
    fun onInitializeNodeInfo(host: View, info: f_2)
    fun onSendAccessibilityEvent(host: View, eventType: Int)
}
