/*
 * Holds resource ids for a cell's header, sub-header and image; the annotations mark the expected
 * resource type for each.
 */
package inhome.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UpdatePaymentCarouselCellViewModel(@StringRes val header: Int,
                                              @StringRes val subHeader: Int,
                                              @DrawableRes val drawables: Int) {
}
