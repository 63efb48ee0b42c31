package us.zoom.contactscenter.util

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

/** Spoken feedback for the call controls while a screen reader runs. */
object AccessibilityUtil {
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true

    @JvmStatic
    fun canAnnounce(view: View): Boolean = view.isShown

    @JvmStatic
    fun announce(view: View, resId: Int) {
        view.announceForAccessibility(view.context.getString(resId))
    }
}
