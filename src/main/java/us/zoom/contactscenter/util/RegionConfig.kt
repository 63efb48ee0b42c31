package us.zoom.contactscenter.util

/** The SDK's region switch: this build is not the SDK's mainland-China edition. */
object RegionConfig {
    @JvmStatic
    fun isChinaEnabled(): Boolean = false
}
