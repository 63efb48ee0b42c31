package us.zoom.contactscenter.video.cmd

import us.zoom.sdk.ZoomVideoSDKUser

/** A command another participant sent over the session's command channel. */
open class BaseCommand(@JvmField val user: ZoomVideoSDKUser?)

/** A participant's answer to the satisfaction survey. */
class FeedbackCommand @JvmOverloads constructor(user: ZoomVideoSDKUser? = null, @JvmField var feedbackType: FeedbackType? = null) : BaseCommand(user)

/** The agent asks the customer to look at a notice. */
class NoticeCommand(user: ZoomVideoSDKUser?) : BaseCommand(user)

/** The satisfaction survey pushed to the participants. */
class PushSurveyCommand @JvmOverloads constructor(user: ZoomVideoSDKUser? = null) : BaseCommand(user)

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
