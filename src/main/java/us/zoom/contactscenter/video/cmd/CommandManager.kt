package us.zoom.contactscenter.video.cmd

import org.json.JSONException
import org.json.JSONObject
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKUser

/**
 * The commands of the session's command channel (survey answers, notices): each is a JSON object
 * whose "type" is "notice", "push_survey" or "feedback" (with the answer in "feedback"). Received
 * ones go to the listeners; [send] sends one to everyone in the session.
 */
class CommandManager private constructor() {
    private val listeners = ArrayList<CommandListener>()

    fun addListener(listener: CommandListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: CommandListener) {
        listeners.remove(listener)
    }

    /** Sends the command to everyone in the session; the channel's result, 0 when sent. */
    fun send(cmd: BaseCommand): Int {
        val json = JSONObject().put(TYPE, when (cmd) {
            is NoticeCommand -> NOTICE
            is PushSurveyCommand -> PUSH_SURVEY
            is FeedbackCommand -> FEEDBACK
            else -> return -1
        })
        if (cmd is FeedbackCommand) json.put(FEEDBACK, cmd.feedbackType?.name)
        return ZoomVideoSDK.getInstance().cmdChannel?.sendCommand(null, json.toString()) ?: -1
    }

    /** A command the sender sent: parsed and handed to the listeners; one this build doesn't know is dropped. */
    fun onCommandReceived(sender: ZoomVideoSDKUser?, text: String?) {
        val cmd = parse(sender, text) ?: return
        listeners.toList().forEach { it.onCommand(cmd) }
    }

    private fun parse(sender: ZoomVideoSDKUser?, text: String?): BaseCommand? = try {
        val json = JSONObject(text ?: "")
        when (json.optString(TYPE)) {
            NOTICE -> NoticeCommand(sender)
            PUSH_SURVEY -> PushSurveyCommand(sender)
            FEEDBACK -> FeedbackCommand(sender, FeedbackType.valueOf(json.getString(FEEDBACK)))
            else -> null
        }
    } catch (e: JSONException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    companion object {
        private const val TYPE = "type"
        private const val NOTICE = "notice"
        private const val PUSH_SURVEY = "push_survey"
        private const val FEEDBACK = "feedback"
        private val instance = CommandManager()

        @JvmStatic
        fun getInstance(): CommandManager = instance
    }
}
