package us.zoom.contactscenter.im.view.dialog

/**
 * An entry of the SDK's option menus: the action it stands for, its title and its style
 * ([ccinative] a plain entry, [ccipublic] a sharing one, -1 none); a destructive entry carries
 * its text colour instead of the dismiss flag.
 */
open class ccichar private constructor(
    val action: Int,
    title: String,
    val dismissOnClick: Boolean,
    val textColor: Int,
    val style: Int
) : BaseReactionContextMenuItem(title) {
    constructor(action: Int, title: String, dismissOnClick: Boolean, style: Int) : this(action, title, dismissOnClick, 0, style)
    constructor(action: Int, title: String, textColor: Int, style: Int) : this(action, title, true, textColor, style)

    companion object {
        const val ccinative = 1
        const val ccipublic = 2
    }
}
