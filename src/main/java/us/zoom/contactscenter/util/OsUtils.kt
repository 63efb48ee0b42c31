package us.zoom.contactscenter.util

import android.os.Build

/** The OS versions the SDK's file handling depends on. */
object OsUtils {
    /** From Android 10 apps write to shared storage through the media store only. */
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** java.nio.charset.StandardCharsets is there from Android 4.4. */
    fun isStandardCharsetsSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    /** Foldable postures are reported from Android 11. */
    fun isFoldableSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** No setting of this build forces the special-device layout. */
    fun isForcedSpecialDevice(): Boolean = false
}
