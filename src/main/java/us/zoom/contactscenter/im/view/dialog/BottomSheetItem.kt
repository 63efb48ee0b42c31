package us.zoom.contactscenter.im.view.dialog

/** A row of a menu bottom sheet: its label and the action it stands for. */
open class BottomSheetItem(val action: Int, title: String) : BaseReactionContextMenuItem(title)
