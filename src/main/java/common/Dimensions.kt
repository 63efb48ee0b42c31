package common

import android.content.res.Resources
import android.util.TypedValue

/** Converts density-independent pixels to pixels on this display. */
fun Resources.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
