/*
 * One carousel page: resource IDs for the title, body and image, plus its page index.
 */
package bribenex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SignInCarouselItem(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @DrawableRes val content: Int,
    var page: Int
)
