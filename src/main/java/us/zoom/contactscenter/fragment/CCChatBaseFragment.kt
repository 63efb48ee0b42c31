/*
 * Joins BaseNavFragment with the session listener, login listener and DownloadCallback, and gives
 * each callback declared here an empty body. A subclass therefore overrides only the events it
 * cares about, and any event it leaves alone does nothing. onExit is also given a body, so it is
 * no longer abstract for subclasses. The other BaseNavFragment hooks stay abstract.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.CCIImMsg as ChatMessage
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUpgradeToVideoResultInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.download.DownloadCallback

abstract class CCChatBaseFragment : BaseNavFragment(),
    CCIMSessionSink.ICCIMSessionListener,
    CCIMLoginSink.ICCIMLoginListener, DownloadCallback {
    companion object {
        private const val TAG = "CCChatBaseFragment"
    }

    /**
     * Download callbacks, keyed by message id and file key, are empty, so cancel, failure,
     * warning, progress and success report nothing by default.
     */
    override fun onCancel(msgId: String?, fileKey: String?) {
    }

    override fun onFailure(msgId: String?, fileKey: String?, error: String?) {
    }

    override fun onWarning(msgId: String?, fileKey: String?, warning: String?) {

    }

    override fun onProgress(msgId: String?, fileKey: String?, progress: Long, total: Long) {

    }

    override fun onSuccess(msgId: String?, fileKey: String?, path: String?) {
    }

    /**
     * The empty onExit means finishIfNoBackStack only finishes the activity unless a subclass
     * overrides this.
     */
    override fun onExit() {

    }

    override fun onGetFileUrl(
        entryId: String,
        seqId: Long,
        fileKey: String?,
        urlMap: Map<String, String>
    ) {

    }

    /**
     * Sent, failed and progress callbacks for outgoing messages do nothing here.
     */
    override fun OnMsgSent(entryId: String, errorCode: Long, reqId: String, msg: ChatMessage) {

    }

    override fun OnMsgFailed(entryId: String, seqId: Long, reqId: String) {

    }

    override fun OnProgressUpdate(entryId: String, reqId: String, offset: Long, fileLength: Long) {

    }

    override fun onIMError(entryId: String, errCode: Int, errParam: Long) {

    }

    override fun onIMStatus(entryId: String, imStatus: IMStatus?) {

    }

    /**
     * Incoming messages and fetched message lists, including the hasMore paging flag, are ignored
     * unless overridden.
     */
    override fun onMsgReceived(entryId: String, chatMessages: List<ChatMessage>?) {

    }

    override fun onFileUploaded(entryId: String, errorCode: Long, fileKey: String?, shortcutUrl: String?) {

    }

    override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {
    }

    override fun onGetUploadFileInfo(entryId: String, errorCode: Long) {
    }

    override fun onGetMsgList(
        entryId: String,
        traceId: String?,
        errorCode: Long, messageList: List<ChatMessage>?,
        hasMore: Boolean
    ) {

    }

    /**
     * Chat start and end pass both the entry id and an engagement id, and neither is used here.
     */
    override fun onChatStarted(entryId: String, engagementId: String) {

    }

    override fun onChatEnded(entryId: String, engagementId: String) {

    }

    override fun onUpgradeToVideoResult(entryId: String, seqId: Long, reqId: String, upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo) {

    }

    /**
     * Both typing indicator callbacks are no-ops, as are data source updates and participant lists
     * below.
     */
    override fun onTypingIndicator(entryId: String, indicator: Long) {

    }

    override fun onTypingIndicatorReceived(entryId: String, typingIndicatorInfo: CCTypingIndicatorInfo?) {

    }

    override fun onUpdateDataSource(entryId: String) {

    }

    override fun onReceiveParticipantList(entryId: String, participants: List<CCUserProfile>?) {
    }
}
