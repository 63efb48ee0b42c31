package us.zoom.contactscenter.util

import android.content.Context
import kotlin.math.roundToInt

/** Density-independent pixels to pixels for the given context's display. */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

object DisplayUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = us.zoom.contactscenter.util.dpToPx(context, dp)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
