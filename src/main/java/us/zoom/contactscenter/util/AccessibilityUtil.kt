package us.zoom.contactscenter.util

import android.app.Activity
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

    /** Says the text; with interrupt, what the screen reader was saying stops first. */
    @JvmStatic
    fun announce(activity: Activity, text: String, interrupt: Boolean) {
        if (interrupt) {
            (activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.interrupt()
        }
        activity.window.decorView.announceForAccessibility(text)
    }
}
