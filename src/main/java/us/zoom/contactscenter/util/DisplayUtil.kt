package us.zoom.contactscenter.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.roundToInt

/** Density-independent pixels to pixels for the given context's display. */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

object DisplayUtil {
    @JvmStatic
    fun spToPx(context: Context?, sp: Float): Int =
        (sp * (context?.resources ?: Resources.getSystem()).displayMetrics.scaledDensity).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density).roundToInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    /** Clips the view's outline to rounded corners of the given radius in pixels. */
    @JvmStatic
    fun clipRoundCorners(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The largest picture width worth drawing for this screen: its width in pixels. */
    @JvmStatic
    fun getWidthLimit(context: Context): Int = getScreenWidth(context)

    /** The largest picture height worth drawing for this screen: its height in pixels. */
    @JvmStatic
    fun getHeightLimit(context: Context): Int = getScreenHeight(context)

    @JvmStatic
    fun getDensityDpi(context: Context): Int = context.resources.displayMetrics.densityDpi

    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    @JvmStatic
    fun getScaledDensity(context: Context): Float = context.resources.displayMetrics.scaledDensity
}
