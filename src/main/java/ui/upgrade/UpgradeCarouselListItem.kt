/*
 * One carousel step, pairing a drawable resource id with a string resource id.
 */
package ui.upgrade

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UpgradeCarouselListItem(
        @DrawableRes val drawable: Int,
        @StringRes val text: Int
)
