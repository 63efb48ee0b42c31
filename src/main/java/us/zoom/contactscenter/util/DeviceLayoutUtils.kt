package us.zoom.contactscenter.util

import android.content.Context

/** The screen's layout class: a tablet layout from 600 dp on the short side, compact below 600 dp wide or 480 dp high. */
object DeviceLayoutUtils {
    class LayoutInfo(@JvmField val compactWidth: Boolean, @JvmField val compactHeight: Boolean)

    @JvmStatic
    fun isTabletLayout(context: Context): Boolean = DeviceUtils.isTablet(context)

    @JvmStatic
    fun getLayoutInfo(context: Context): LayoutInfo {
        val configuration = context.resources.configuration
        return LayoutInfo(configuration.screenWidthDp < 600, configuration.screenHeightDp < 480)
    }
}
