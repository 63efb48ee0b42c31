/*
 * Resolves a colour or drawable resource id against a Context through ContextCompat, returning the
 * colour int or a nullable Drawable.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Colours and drawables from the app's resources. */
object DrawableLoader {
    object ColorResolver {
        fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }

    object DrawableResolver {
        fun resolve(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
    }
}
