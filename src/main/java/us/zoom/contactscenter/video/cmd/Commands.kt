package us.zoom.contactscenter.video.cmd

import us.zoom.sdk.ZoomVideoSDKUser

/** A command another participant sent over the session's command channel. */
open class BaseCommand(@JvmField val user: ZoomVideoSDKUser?)

/** A participant's answer to the satisfaction survey. */
class FeedbackCommand(user: ZoomVideoSDKUser?, @JvmField val feedbackType: FeedbackType) : BaseCommand(user)

/** The agent asks the customer to look at a notice. */
class NoticeCommand(user: ZoomVideoSDKUser?) : BaseCommand(user)

enum class FeedbackType {
    Very_Satisfied,
    Satisfied,
    Neutral,
    Unsatisfied,
    Very_Unsatisfied,
}

fun interface CommandListener {
    fun onCommand(cmd: BaseCommand?)
}
