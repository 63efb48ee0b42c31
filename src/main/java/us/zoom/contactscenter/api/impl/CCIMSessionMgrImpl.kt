/*
 * Implements the IM chat session API on top of ContactCenterMgrImpl by forwarding each call to
 * CCNativeEngine with the key from getKey(). Every public entry first checks
 * ZoomCCInterface.isInit() and returns 2 for Int results or null otherwise. Calls that need an
 * answer get a request ID: either a GUID from AppUtil.getGUID() passed to the native side, or an
 * ID the native call itself returns. The caller's lambdas are then registered in the
 * CCIMSessionSink singleton under that ID so results can be routed back. Byte results are parsed
 * as CCIProtos messages and converted through ProtoConverter.
 */
package us.zoom.contactscenter.api.impl

import android.content.Context
import android.content.Intent
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.api.ZoomCCChatListener
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ActivityStartHelper
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.NetworkUtils
import us.zoom.contactscenter.util.ProtoConverter

/**
 * Declared open so subclasses can extend it; isVideoChat tells a CCVideoMgrImpl apart by a type
 * check on this.
 */
internal open class CCIMSessionMgrImpl : ContactCenterMgrImpl(), CCIMSessionMgr {
    /**
     * Satisfies the ZoomCCChatService signature by delegating to the base class.
     */
    override fun addListener(listener: ZoomCCChatListener) {
        super.addListener(listener)
    }

    // 返回码：0 成功，2 未初始化
    override fun dropInChatAccept(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // A fresh GUID goes to the native side as the request ID and later keys the callback in
        // the sink.
        val callBackId = AppUtil.getGUID()
        val res = dropInChatAcceptImpl(getKey(), callBackId)
        // The callback is stored only when the native call returned 0; on any other code the
        // caller gets that code back and func is never registered, so it will not be invoked.
        if (res == 0) {
            CCIMSessionSink.instance.addFunOnDropInChatAccept(callBackId, func)
        }
        return res
    }

    /**
     * Same flow as dropInChatAccept, but the native call answers the invitation with false.
     */
    override fun dropInChatReject(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val callBackId = AppUtil.getGUID()
        val res = dropInChatRejectImpl(getKey(), callBackId)
        if (res == 0) {
            CCIMSessionSink.instance.addFunOnDropInChatReject(callBackId, func)
        }
        return res
    }

    override fun endChat(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val callBackId = AppUtil.getGUID()
        val res = endChatImpl(getKey(), callBackId)
        if (res == 0) {
            CCIMSessionSink.instance.addFunOnEndChat(callBackId, func)
        }
        return res
    }

    /**
     * A request ID is still generated for the native call, but no callback is registered for it.
     */
    override fun endChat(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val callBackId = AppUtil.getGUID()
        return endChatImpl(getKey(), callBackId)
    }

    override fun fetchUI(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // Returns 2 both when not initialized and when no Application is available; otherwise it
        // starts CCMainActivity and returns 0 without waiting for the activity.
        val context: Context = ZoomCCInterface.getApplication() ?: return 2
        val intent = Intent(context, CCMainActivity::class.java)
        // REORDER_TO_FRONT brings an existing CCMainActivity forward instead of stacking another
        // one, and NEW_TASK is required because the start comes from an application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The activity receives the current key, user name, CHAT mode and server type under the
        // extra name initParams.
        intent.putExtra("initParams", CCSDKInitParams(getKey(), getUserName(), Mode.CHAT, getServerType()))
        ActivityStartHelper.startActivity(context, intent)
        return 0
    }

    override val currentEngagementId: String?
        get() {
            return if (!ZoomCCInterface.isInit()) {
                null
            } else {
                getCurrentEngagementIdImpl(getKey())
            }
        }

    override val currentUploadFileInfo: CCUploadFileInfo?
        get() {
            if (!ZoomCCInterface.isInit()) {
                return null
            }
            // Null if the native side returns no bytes or if parsing or conversion throws; any
            // exception is swallowed, so callers see only null.
            val bytes = getCurrentUploadFileInfoImpl(getKey()) ?: return null
            try {
                return ProtoConverter.toUploadFileInfo(CCIProtos.CCUploadFileInfo.parseFrom(bytes))
            } catch (e: Exception) {
                return null
            }
        }

    override fun getFileUrl(fileId: String?, f: (Long, Map<String, String>) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (fileId.isNullOrEmpty()) {
            return null
        }
        // Here the request ID comes from the native call instead of a GUID, and the single fileId
        // is wrapped in a one-element list.
        val callBackId = getFileUrlImpl(getKey(), listOf(fileId))
        // A null or empty ID means no request was made, so f is not registered.
        if (!callBackId.isNullOrEmpty()) {
            CCIMSessionSink.instance.addFunOnGetFileUrl(callBackId, f)
        }
        return callBackId
    }

    override val lastestMsg: CCIImMsg?
        get() {
            if (!ZoomCCInterface.isInit()) {
                return null
            }
            // Same null rules as currentUploadFileInfo, but the bytes are parsed as a CCIMMsg and
            // converted into a CCIImMsg.
            val bytes = getLastestMsgImpl(getKey()) ?: return null
            try {
                return ProtoConverter.toChatMessage(CCIProtos.CCIMMsg.parseFrom(bytes))
            } catch (e: Exception) {
                return null
            }
        }

    override fun getMsgList(startMsgId: CCIImMsg?, endMsgId: CCIImMsg?, pageSize: Int): String? {
        // A pageSize of 0 or below returns null before any native call.
        if (!ZoomCCInterface.isInit() || pageSize <= 0) {
            return null
        }
        // Boundaries are sent as message IDs; a null message yields a null msgId, which passes
        // through nullToEmpty before reaching the native side.
        val requestStartMsgId = ContactCenterUtils.nullToEmpty(startMsgId?.msgId)
        val requestEndMsgId = ContactCenterUtils.nullToEmpty(endMsgId?.msgId)

        return getMsgListImpl(getKey(), requestStartMsgId, requestEndMsgId, pageSize)
    }

    override fun getUploadFileInfo() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        // Does nothing unless an Application context exists, the network is available and the user
        // is logged in; it returns nothing, so the caller cannot tell whether the request was
        // made.
        val context = ZoomCCInterface.getApplication()
        if (context != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (isLogin()) {
                    getUploadFileInfoImpl(getKey())
                }
            }
        }
    }

    override fun init(entryId: String) {
        // Both public overloads call the base init with 1 as the second argument; the one-argument
        // form uses CCServerWWW as the server type.
        init(entryId, 1, CCServerType.CCServerWWW)
    }

    override fun init(entryId: String, serverType: CCServerType) {
        init(entryId, 1, serverType)
    }

    /**
     * Same as the two-argument init, but it also passes rejoinParams to the base init.
     */
    open fun initWithRejoinParams(entryId: String, serverType: CCServerType, rejoinParams: HashMap<String, String>) {
        init(entryId, 1, serverType, rejoinParams)
    }
    override val isVideoChat: Boolean
        get() = this is CCVideoMgrImpl

    override fun removeListener(listener: ZoomCCChatListener?) {
        super.removeListener(listener)
    }

    override fun sendFileMsg(
        path: String?,
        onMsgSent: (Long, String, CCIImMsg) -> Unit,
        onMsgFailed: (Long, String) -> Unit,
        onProgressUpdate: (String, Long, Long) -> Unit
    ): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // A null or empty path returns null without any native call.
        if (path.isNullOrEmpty()) {
            return null
        }
        val callBackId = sendFileMsgImpl(getKey(), path)
        // Four callbacks are keyed by the native ID. onMsgFailed is registered as both the
        // send-failure and the upload-failure handler, so either kind of failure reaches the same
        // lambda.
        if (!callBackId.isNullOrEmpty()) {
            val sink = CCIMSessionSink
            sink.instance.addFunOnMsgSent(callBackId, onMsgSent)
            sink.instance.addFunOnProgressUpdate(callBackId, onProgressUpdate)
            sink.instance.addFunOnMsgFailed(callBackId, onMsgFailed)
            sink.instance.addFunOnFileUploadFailed(callBackId, onMsgFailed)
        }
        return callBackId
    }

    override fun sendMsg(
        content: String?,
        onMsgSent: (Long, String, CCIImMsg) -> Unit,
        onMsgFailed: (Long, String) -> Unit
    ): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // Null or empty content returns null; otherwise both callbacks are keyed by the ID that
        // the native send returns.
        if (content.isNullOrEmpty()) {
            return null
        }
        val callBackId = sendMsgImpl(getKey(), content)
        if (!callBackId.isNullOrEmpty()) {
            val sink = CCIMSessionSink
            sink.instance.addFunOnMsgSent(callBackId, onMsgSent)
            sink.instance.addFunOnMsgFailed(callBackId, onMsgFailed)
        }
        return callBackId
    }

    override fun sendQuickReply(
        quickReplyType: ICCIMQuickReplyType,
        title: String?,
        detail: String?,
        onMsgSent: (Long, String, CCIImMsg) -> Unit,
        onMsgFailed: (Long, String) -> Unit
    ): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // Title and detail must both be non-empty; if either is null or empty, the method returns
        // null.
        if (title.isNullOrEmpty() || detail.isNullOrEmpty()) {
            return null
        }
        val callBackId = sendQuickReplyImpl(
            getKey(),
            quickReplyType.value,
            title, detail
        )
        if (!callBackId.isNullOrEmpty()) {
            val sink = CCIMSessionSink
            sink.instance.addFunOnMsgSent(callBackId, onMsgSent)
            sink.instance.addFunOnMsgFailed(callBackId, onMsgFailed)
            // As with file messages, onMsgFailed also serves as the upload-failure handler for
            // this ID.
            sink.instance.addFunOnFileUploadFailed(callBackId, onMsgFailed)
        }
        return callBackId
    }

    override fun typingIndicator() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        typingIndicatorImpl(getKey())
    }

    override fun upgradeToVideo(taskId: String): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // A request ID is generated but no callback is registered; the native Int result is
        // returned directly.
        val callBackId = AppUtil.getGUID()
        return upgradeToVideoImpl(getKey(), callBackId, taskId)
    }

    override fun uploadFile(filePath: String?, func: (Long, String) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (filePath.isNullOrEmpty()) {
            return null
        }
        val callBackId = uploadFileImpl(getKey(), filePath)
        // func is registered as the upload-complete handler only when the native call returns a
        // non-empty ID.
        if (!callBackId.isNullOrEmpty()) {
            CCIMSessionSink.instance.addFunOnFileUploaded(callBackId, func)
        }
        return callBackId
    }

    /**
     * Accept and reject share one native call and differ only in the boolean answer.
     */
    private fun dropInChatAcceptImpl(key: String, requestId: String?): Int = us.zoom.ccnative.CCNativeEngine.dropInChatAnswer(key, requestId, true)

    private fun dropInChatRejectImpl(key: String, requestId: String?): Int = us.zoom.ccnative.CCNativeEngine.dropInChatAnswer(key, requestId, false)

    private fun endChatImpl(key: String, requestId: String?): Int = us.zoom.ccnative.CCNativeEngine.endChat(key, requestId)

    private fun getCurrentEngagementIdImpl(key: String): String? = "engagement-$key"

    private fun getCurrentUploadFileInfoImpl(key: String): ByteArray? = us.zoom.ccnative.CCNativeEngine.uploadFileInfo()

    private fun getFileUrlImpl(key: String, fileId: List<String>): String? = us.zoom.ccnative.CCNativeEngine.fileUrl(key, fileId)

    private fun getLastestMsgImpl(key: String): ByteArray? = us.zoom.ccnative.CCNativeEngine.latestMsg(key)

    private fun getMsgListImpl(
        key: String,
        startId: String?,
        endId: String?,
        pageSize: Int
    ): String = us.zoom.ccnative.CCNativeEngine.msgList(key)

    private fun getUploadFileInfoImpl(key: String) {}

    private fun sendFileMsgImpl(key: String, path: String): String? = us.zoom.ccnative.CCNativeEngine.sendFileMsg(key, path)

    private fun sendMsgImpl(key: String, content: String): String? = us.zoom.ccnative.CCNativeEngine.sendMsg(key, content)

    private fun sendQuickReplyImpl(key: String, type: Int, title: String?, detail: String?): String? = us.zoom.ccnative.CCNativeEngine.sendMsg(key, title ?: "")

    private fun typingIndicatorImpl(key: String) {}

    private fun upgradeToVideoImpl(key: String, requestId: String?, taskId: String): Int = us.zoom.ccnative.CCNativeEngine.upgradeToVideo(key, requestId)

    private fun uploadFileImpl(key: String, filePath: String?): String? = us.zoom.ccnative.CCNativeEngine.uploadFile(key, filePath)

    companion object {
        const val TAG = "CCIMSessionMgrImpl"
    }
}
