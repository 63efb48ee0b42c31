package viewutils

import android.view.View
import android.view.ViewGroup
import common.dpToPx
import kotlin.math.max

/**
 * Layout params of a card in a two-column grid: half the screen width less [spacingDp], and the
 * height of the [designWidthDp] x [designHeightDp] design at that width, at least [minHeightDp].
 */
fun View.computeLayoutParams(spacingDp: Float, minHeightDp: Float, designWidthDp: Float, designHeightDp: Float): ViewGroup.LayoutParams {
    val width = ((resources.displayMetrics.widthPixels - resources.dpToPx(spacingDp)) / 2).toInt()
    val height = max(resources.dpToPx(minHeightDp), width * designHeightDp / designWidthDp).toInt()
    return (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply {
        this.width = width
        this.height = height
    }
}
