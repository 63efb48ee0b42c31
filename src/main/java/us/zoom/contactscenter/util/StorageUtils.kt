package us.zoom.contactscenter.util

import android.os.Build

/** How the phone's storage is reached. */
class StorageUtils {
    companion object {
        /** From Android 10 other apps' files come as content uris, not paths. */
        fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
