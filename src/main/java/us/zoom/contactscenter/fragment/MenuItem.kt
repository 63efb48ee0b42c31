package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuItem

/** An entry of a video screen's more-actions menu: its label and the mode it stands for. */
class MenuItem(label: String, val mode: Int) : BaseReactionContextMenuItem(label)
