package us.zoom.contactscenter.util

import android.os.Build

/**
 * Android 10 and later stop apps in the background from starting activities.
 */
class LaunchRestriction {
    companion object {
        fun isActive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
