package us.zoom.contactscenter.im.view.dialog

import android.content.res.ColorStateList

/**
 * A banner's content, written from `im.banner.MediaBanner` (its only caller): the mode, the text,
 * the background (one colour, or a colour list for the states), the icon (-1 for none), the most
 * lines the text takes and whether the banner can be closed.
 */
open class BaseBanner {
    val mode: Int
    val text: String
    val backgroundColor: Int
    val backgroundColors: ColorStateList?
    val iconRes: Int
    val maxLines: Int
    val closeable: Boolean

    constructor(mode: Int, text: String, backgroundColor: Int, iconRes: Int, maxLines: Int, closeable: Boolean) {
        this.mode = mode
        this.text = text
        this.backgroundColor = backgroundColor
        this.backgroundColors = null
        this.iconRes = iconRes
        this.maxLines = maxLines
        this.closeable = closeable
    }

    constructor(mode: Int, text: String, backgroundColors: ColorStateList, iconRes: Int, closeable: Boolean) {
        this.mode = mode
        this.text = text
        this.backgroundColor = backgroundColors.defaultColor
        this.backgroundColors = backgroundColors
        this.iconRes = iconRes
        this.maxLines = Int.MAX_VALUE
        this.closeable = closeable
    }
}
