/*
 * Pairs a drawable and a body text resource for one info item.
 */
package velverex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class VelveRexModel(
    @DrawableRes
    val drawable: Int,
    @StringRes
    val body: Int,
    val isIcon: Boolean = false,
)
