/*
 * Wraps another accessibility delegate, forwarding every overridden call to it unchanged, and lets
 * registered listeners observe two of those calls. Node-info initialization and
 * sendAccessibilityEvent first run the wrapped delegate, then notify each listener in list order,
 * so listeners see the info as the delegate left it.
 */
package accessibility

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class DelegatingAccessibilityDelegate(val delegate: AccessibilityDelegateCompat) : AccessibilityDelegateCompat() {
  /**
   * Without an argument it wraps a plain AccessibilityDelegateCompat, giving the platform's
   * default behaviour.
   */
  constructor() : this(AccessibilityDelegateCompat())

  /**
   * Add listeners here; the list is read on each callback, so changes take effect at the next
   * event.
   */
  val listeners = mutableListOf<AccessibilityListener>()

  override fun dispatchPopulateAccessibilityEvent(
    view: View,
    event: AccessibilityEvent
  ): Boolean = delegate.dispatchPopulateAccessibilityEvent(view, event)

  override fun getAccessibilityNodeProvider(view: View) =
    delegate.getAccessibilityNodeProvider(view)

  override fun onInitializeAccessibilityEvent(view: View, event: AccessibilityEvent) {
    delegate.onInitializeAccessibilityEvent(view, event)
  }

  override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
    delegate.onInitializeAccessibilityNodeInfo(host, info)
    // Runs after the delegate so listeners can read or amend what it filled in.
    listeners.forEach { it.onInitializeNodeInfo(host, info) }
  }

  override fun onPopulateAccessibilityEvent(view: View, event: AccessibilityEvent) {
    delegate.onPopulateAccessibilityEvent(view, event)
  }

  override fun onRequestSendAccessibilityEvent(
    group: ViewGroup,
    view: View,
    event: AccessibilityEvent
  ): Boolean = delegate.onRequestSendAccessibilityEvent(group, view, event)

  override fun performAccessibilityAction(
    view: View,
    action: Int,
    args: Bundle?
  ): Boolean = delegate.performAccessibilityAction(view, action, args)

  override fun sendAccessibilityEvent(host: View, eventType: Int) {
    delegate.sendAccessibilityEvent(host, eventType)
    listeners.forEach { it.onSendAccessibilityEvent(host, eventType) }
  }

  override fun sendAccessibilityEventUnchecked(view: View, event: AccessibilityEvent) {
    delegate.sendAccessibilityEventUnchecked(view, event)
  }
}
