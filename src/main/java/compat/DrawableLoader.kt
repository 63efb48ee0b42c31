package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Colours and drawables from the app's resources. */
object DrawableLoader {
    object ColorResolver {
        fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
