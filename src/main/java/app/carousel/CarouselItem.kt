/*
 * Holds the title, subtitle and drawable resource ID shown by one carousel cell.
 */
package app.carousel

import androidx.annotation.DrawableRes

class CarouselItem(val title: String, val subtitle: String, @DrawableRes val imageRes: Int)
