/*
 * Supplies a Kotlin PlatformImplementations whose addSuppressed calls Throwable.addSuppressed
 * directly when the Android SDK level is unknown or at least 19, and otherwise defers to the base
 * class. The suppressions let it extend that internal class and override its member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.util.throwable

import kotlin.internal.PlatformImplementations

open class SuppressingThrowableStrategy : PlatformImplementations() {

    override fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        // For example, an sdkInt of 18 goes to super, while null or 21 uses the direct call.
        if (BuildVersion.sdkInt == null || BuildVersion.sdkInt >= 19) {
            exception.addSuppressed(suppressed)
        } else {
            super.addSuppressed(exception, suppressed)
        }
    }

    object BuildVersion {

        // Android SDK level read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? =
            try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (error: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
    }
}
