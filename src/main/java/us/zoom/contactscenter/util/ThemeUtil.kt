package us.zoom.contactscenter.util

import android.content.res.Configuration

/** The app's theme as the SDK's screens need it. */
object ThemeUtil {
    /** Whether the night theme is on, from the context the SDK was initialised with. */
    fun isDarkMode(): Boolean {
        val uiMode = AppContextHolder.context?.resources?.configuration?.uiMode ?: return false
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
