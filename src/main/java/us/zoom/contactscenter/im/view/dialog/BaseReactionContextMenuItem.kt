/*
 * Holds a context-menu row's title, optional image and description; the other display fields are
 * fixed defaults.
 */
package us.zoom.contactscenter.im.view.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** A row of a context menu as ReactionContextMenuAdapter draws it. */
open class BaseReactionContextMenuItem(
    val title: String,
    val imageRes: Int = -1,
    val description: String? = null,
) {
    /**
     * Not constructor parameters and not open, so every item keeps these values.
     */
    val iconRes: Int = 0
    val textColorStateList: ColorStateList? = null
    val isDisabled: Boolean = false
    /**
     * -1, the default, means no icon; any other resource id shows one.
     */
    val isShowIcon: Boolean get() = imageRes != -1
    val iconContentDescription: String? = null
    val iconUrl: String? = null
    val iconDrawable: Drawable? = null
    val isNewStyle: Boolean = false
    val isQuickReplyStyle: Boolean = false
    val isVideoMoreOptionStyle: Boolean = false
}
