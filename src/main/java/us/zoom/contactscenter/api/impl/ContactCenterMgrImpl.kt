/*
 * Connects one contact-center entry, identified by its key, between a native engine and the app's
 * listeners. Each instance registers with the login, session and video sinks as soon as it is
 * constructed. Because of that, most callbacks first check that the incoming entry id equals this
 * key. After `init` runs on the main thread, it stores the configuration and fills the shared name
 * and id maps. On success it also adds the instance to `ContactCenterMgrHelper.contactMgrs`.
 * Callbacks then update `LocalMsgRepository` and pass events to the registered listeners of the
 * matching interface type.
 */
package us.zoom.contactscenter.api.impl

import android.os.Looper
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.ZoomCCChatListener
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.api.ZoomCCServiceListener
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.model.LoginModel
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.ListenerRegistry

/**
 * Contact Center Mgr Implementation
 *
 */
internal abstract class ContactCenterMgrImpl : CCIMSessionSink.SimpleListener(), ZoomCCService,
    ContactCenterMgrHelper, CCIMLoginSink.ICCIMLoginListener, CCVideoSink.VideoListener {

    /**
     * Shared by every instance and keyed by entry key. `init` writes both maps, and the user
     * getters read from them rather than from the instance fields.
     */
    companion object {
        private const val TAG = "ContactCenterMgrImpl"

        val userNames = HashMap<String, String>()
        val userIds = HashMap<String, String>()
    }

    /**
     * Registration happens at construction, before `init`. Every live instance therefore receives
     * every sink callback, whatever its key.
     */
    init {
        CCIMLoginSink.instance.addListener(this)
        CCIMSessionSink.instance.addListener(this)
        CCVideoSink.instance.addListener(this)
    }

    /**
     * 初始化标记
     */
    private var inited = false
    /**
     * Set when `login` gets 0 from the engine and cleared on any `onIMStatus` for this key. While
     * it is set, `login` returns 0 without calling the engine.
     */
    private var isAuth = false

    /**
     * 是否重连
     */
    private var rejoined = false

    private var userId: String? = null
    private var userName: String? = null
    private var key: String = ""
    /**
     * Stays 1 until `init` stores the caller's mode.
     */
    private var mode = 1

    /**
     * 获取设置的ServerType
     * @return 现在的服务类型
     */
    private var serverType = CCServerType.CCServerWWW

    /**
     * Listener List
     */
    private val listenerList = ListenerRegistry()

    /**
     * Init
     */
    fun init(
        key: String,
        mode: Int,
        serverType: CCServerType,
        rejoinParams: HashMap<String, String> = HashMap()
    ) {
        // A second call is ignored even if it passes a different key, because this instance stays
        // bound to its first key.
        if (inited) {
            return
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Please create ContactCenterMgr at main thread!")
        }

        this.key = key
        this.mode = mode
        this.serverType = serverType

        // init user id & user name
        this.userId = ""
        // The shared maps are written before the `isKeyInitialized` check. A second manager for an
        // already-initialized key still overwrites these entries, then returns without becoming
        // inited.
        this.userName = ZoomCCInterface.getUserName()
        userNames[key] = ZoomCCInterface.getUserName()
        userIds[key] = ""

        // not to repeat init same key mgr
        if (ContactCenterUtils.isKeyInitialized(key)) {
            // Here `inited` stays false and this instance is not added to `contactMgrs`.
            return
        }
        // init contact center manager
        val ret = initContactCenterMgrImpl(
            key, "", 3, mode, serverType.value,
            rejoinParams,
            CCIMLoginSink.instance.getNativeHandle(),
            CCIMSessionSink.instance.nativeHandle,
            CCVideoSink.instance.getNativeHandle()
        )

        // Only a native result of 0 marks the manager inited. Any other value leaves `inited`
        // false, so a later `init` call tries again.
        if (0 == ret) {
            inited = true
            // `rejoined` is true whenever at least one rejoin parameter was supplied.
            rejoined = !rejoinParams.isEmpty()
            ContactCenterMgrHelper.contactMgrs[key] = this
        }
    }

    /**
     * 清除
     */

    fun unInit() {
        // Detaches from the three sinks so this instance stops receiving callbacks. The key,
        // `inited` and the registry entry are left as they are.
        CCIMLoginSink.instance.removeListener(this)
        CCIMSessionSink.instance.removeListener(this)
        CCVideoSink.instance.removeListener(this)
    }

    private fun unInitImpl(key: String) = us.zoom.ccnative.CCNativeEngine.release(key)

    private fun initContactCenterMgrImpl(
        key: String,
        platformCode: String,
        platAcdVersion: Int,
        mode: Int,
        serverType: Int,
        rejoin: HashMap<String, String>,
        IMLoginSinkHandle: Long,
        SessionSinkHandle: Long,
        CCVideoListener: Long
    ): Int = us.zoom.ccnative.CCNativeEngine.initContactCenterMgr(key, mode, rejoin)

    fun isInit(): Boolean {
        return inited
    }

    // 登录登出
    override fun login(): Int {
        // Returns -1 if the interface is not initialized. Returns 0 with no engine call if a
        // previous login already succeeded.
        if (!ZoomCCInterface.isInit()) return -1

        if (isAuth) return 0

        // The user id comes from the shared map, which `init` sets to an empty string for this
        // key.
        val ret = loginImpl(
            key,
            ContactCenterUtils.nullToEmpty(userIds[key]),
            ContactCenterUtils.nullToEmpty(userName),
            ContactCenterUtils.nullToEmpty("")
        )
        if (0 == ret) {
            isAuth = true
        }
        return ret
    }

    override fun isAuthing(): Boolean {
        // Login state is read from `LoginModel` by key, not from `isAuth`.
        return LoginModel.instance.isPending(getKey())
    }

    override fun isLogin(): Boolean {
        return LoginModel.instance.isSucceeded(getKey())
    }

    override fun logoff() {
        if (!ZoomCCInterface.isInit()) return

        logoffImpl(key)
    }

    override fun getUserId(): String {
        // `orEmpty` yields "" when no entry exists for the key, for example before `init`.
        return userIds[key].orEmpty()
    }

    override fun getUserName(): String {
        return userNames[key].orEmpty()
    }

    override fun getUserZoomId(): String? {
        if (!ZoomCCInterface.isInit()) return null

        return getUserZoomIdImpl(key)
    }

    override fun getMode(): Int {
        return mode
    }

    fun getServerType(): CCServerType {
        return serverType
    }

    override fun getKey(): String {
        return key
    }

    override fun isRejoin(): Boolean {
        return rejoined
    }

    // 进入和退出离线模式
    override fun goToOffline() {
        if (!ZoomCCInterface.isInit()) return

        goToOfflineImpl(key)
    }

    // 从离线模式恢复到在线模式
    override fun resumeFromOffline() {

        if (!ZoomCCInterface.isInit()) return

        resumeFromOfflineImpl(key)
    }

    override fun retry() {

        if (!ZoomCCInterface.isInit()) return

        retryImpl(key)
    }

    // 取消请求
    override fun cancelRequest(reqId: String?) {
        cancelRequestImpl(key, reqId)
    }

    override fun getIMStatus(): Int {
        // Reports 0 while the interface is not initialized, instead of asking the engine.
        return if (!ZoomCCInterface.isInit()) 0 else
            getIMStatusImpl(key)
    }

    fun addListener(listener: ZoomCCServiceListener) {
        // Any entry identical to the given object is removed before it is added, so re-adding the
        // same listener goes through removal first.
        listenerList.listeners?.forEach {
            if (it === listener) {
                removeListener(it as ZoomCCServiceListener)
            }
        }

        listenerList.addListener(listener)
    }

    fun removeListener(listener: ZoomCCServiceListener?) {
        listenerList.removeListener(listener)
    }

    private fun loginImpl(
        key: String,
        userId: String,
        userName: String,
        customParams: String
    ): Int = us.zoom.ccnative.CCNativeEngine.login(key)

    private fun logoffImpl(key: String) {}

    private fun getUserZoomIdImpl(key: String): String? = us.zoom.ccnative.CCNativeEngine.userZoomId(key)

    /**
     * Offline mode is signalled to the engine as network state 1, and resuming as 0.
     */
    private fun goToOfflineImpl(key: String) = us.zoom.ccnative.CCNativeEngine.notifyNetworkChanged(1)

    private fun resumeFromOfflineImpl(key: String) = us.zoom.ccnative.CCNativeEngine.notifyNetworkChanged(0)

    /**
     * Calls the engine's login directly. It skips the `isAuth` short-circuit in `login` and does
     * not update `isAuth`.
     */
    private fun retryImpl(key: String) { us.zoom.ccnative.CCNativeEngine.login(key) }

    private fun cancelRequestImpl(key: String, reqId: String?) {}

    private fun isRejoinImpl(key: String): Boolean = false

    private fun getIMStatusImpl(key: String): Int = us.zoom.ccnative.CCNativeEngine.imStatus(key)

    override fun onIMStatus(entryId: String, status: IMStatus?) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return
        // Every status update for this key clears `isAuth`, so the next `login()` call reaches the
        // engine again.
        isAuth = false

        listenerList.listeners?.forEach {
            // The safe cast skips listeners of other types, so one registry can hold service, chat
            // and video listeners together.
            val l = it as? ZoomCCServiceListener ?: return@forEach
            l.onLoginStatus(status)
        }
    }

    override fun onIMError(entryId: String, errCode: Int, param: Long) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return
        // The error is recorded in `LoginModel` before any listener is notified.
        LoginModel.instance.onIMError(getKey(), errCode, param)

        listenerList.listeners?.forEach {
            val l = it as? ZoomCCServiceListener ?: return@forEach
            l.onError(errCode, param)
        }
    }

    override fun sendClientEvent(event: ClientEvent) {
        // Unlike the sink callbacks, this has no key check and goes to every service listener.
        listenerList.listeners?.forEach {
            val l = it as? ZoomCCServiceListener ?: return@forEach
            l.onClientEvent(event)
        }
    }

    override fun onChatStarted(entryId: String, engagementId: String) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return

        listenerList.listeners?.forEach {
            val l = it as? ZoomCCChatListener ?: return@forEach
            l.onEngagementStart(engagementId)
        }
    }

    override fun onChatEnded(entryId: String, engagementId: String) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return

        listenerList.listeners?.forEach {
            val l = it as? ZoomCCChatListener ?: return@forEach
            l.onEngagementEnd(engagementId)
        }

        // Runs after the chat listeners have been told the engagement ended.
        LocalMsgRepository.getInstance().clearOnlyQuickReplyBtnMsgInList(entryId)
    }

    override fun OnProgressUpdate(entryId: String, reqId: String, byteSent: Long, byteTotal: Long) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return
        LocalMsgRepository.getInstance().updateUploadProgress(
            entryId,
            reqId, byteSent, byteTotal
        )
    }

    override fun onVideoStarted(engagementId: String) {
        // This callback carries no entry key, so every instance with video listeners forwards it.
        listenerList.listeners?.forEach {
            val l = it as? ZoomCCVideoListener ?: return@forEach
            l.onEngagementStart(engagementId)
        }
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (!ContactCenterUtils.equalsNullable(appKey, this.key)) return

        listenerList.listeners?.forEach {
            val l = it as? ZoomCCVideoListener ?: return@forEach
            l.onEngagementEnd(engagementId)
        }
    }

    override fun onMsgReceived(entryId: String, msgs: List<CCIImMsg>?) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return
        if (msgs.isNullOrEmpty()) return

        // 保存消息
        LocalMsgRepository.getInstance().addMessages(entryId, msgs)

        // 分发数据
        listenerList.listeners?.forEach {
            val l = it as? ZoomCCChatListener
                ?: return@forEach
            // The count is queried again from the repository for each chat listener.
            l.unreadMsgCountChanged(
                LocalMsgRepository.getInstance().getUnreadCount(
                    entryId
                )
            )
        }
    }

    override fun onTypingIndicatorReceived(entryId: String, typingIndicatorInfo: CCTypingIndicatorInfo?) {
        // Only a null indicator is dropped. There is no entry-key check here, so the indicator is
        // stored under whatever entry id arrives.
        if (typingIndicatorInfo == null) return

        LocalMsgRepository.getInstance().addTypingIndicator(entryId, typingIndicatorInfo)
    }

    override fun onReceiveParticipantList(entryId: String, profiles: List<CCUserProfile>?) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return
        if (profiles.isNullOrEmpty()) return

        LocalMsgRepository.getInstance().addUserProfiles(entryId, profiles)
    }

    override fun OnMsgSent(entryId: String, status: Long, reqId: String, msg: CCIImMsg) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return

        // 修改本地保存的消息状态
        LocalMsgRepository.getInstance().handleSendResult(entryId, status, reqId, msg)
    }

    override fun OnMsgFailed(entryId: String, status: Long, reqId: String) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return

        // 修改本地保存消息状态
        LocalMsgRepository.getInstance().handleSendFailure(entryId, status, reqId)
    }

    override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {
        if (!ContactCenterUtils.equalsNullable(entryId, this.key)) return

        // 设置项更新
        LocalMsgRepository.getInstance().setSettings(entryId, settings)
    }
}
