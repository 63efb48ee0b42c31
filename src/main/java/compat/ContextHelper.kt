package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Context look-ups that work on every supported API level. */
object ContextHelper {
    object Colors {
        @JvmStatic
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }
}
