package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.im.view.dialog.BottomSheetItem

/** An entry of the call screen's More menu: the action it runs and its label. */
class MoreMenuItem(action: Int, label: String, iconRes: Int, style: Int, enabled: Boolean) :
    BottomSheetItem(action, label)
