package us.zoom.contactscenter.im.banner

import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuItem

/**
 * A button of a flow's quick-reply instruction in the waiting room's menu: its media, the
 * instruction it answers, its input type, when it was offered and how long the flow waits.
 */
class QuickReplyItem(
    title: String,
    imageRes: Int,
    val media: CCIMMsgMedia? = null,
    val createTime: Long = 0,
    val instructionId: String = "",
    val inputType: ICCVideoCollectInputType? = null,
    val maxWaitTime: Int = 0,
) : BaseReactionContextMenuItem(title, imageRes)
