/*
 * Singleton that connects contact-center video events to the video SDK: it initializes the SDK
 * once, against a domain picked from the server type, then joins a session built from
 * MeetingOptions and reports a join event. After a successful init it registers with CCVideoSink,
 * where it keeps the waiting-room info from a leading route-to instruction, clears it when the
 * video ends and forwards errors to the contact-center service. sdkInitCode and appContext are the
 * shared state: joinSession calls initVideoSdk itself and goes ahead only once appContext is set.
 * ZoomVideoSDKDelegate is implemented too, and its callbacks here take no action.
 */
package us.zoom.contactscenter.video

import android.content.Context
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoRouteToAttr
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.MeetingOptions
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKAudioOption
import us.zoom.sdk.ZoomVideoSDKAudioRawData
import us.zoom.sdk.ZoomVideoSDKChatHelper
import us.zoom.sdk.ZoomVideoSDKChatMessage
import us.zoom.sdk.ZoomVideoSDKChatMessageDeleteType
import us.zoom.sdk.ZoomVideoSDKDelegate
import us.zoom.sdk.ZoomVideoSDKInitParams
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper
import us.zoom.sdk.ZoomVideoSDKLiveStreamStatus
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus
import us.zoom.sdk.ZoomVideoSDKNetworkStatus
import us.zoom.sdk.ZoomVideoSDKPasswordHandler
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason
import us.zoom.sdk.ZoomVideoSDKPhoneStatus
import us.zoom.sdk.ZoomVideoSDKProxySettingHandler
import us.zoom.sdk.ZoomVideoSDKRawDataMemoryMode
import us.zoom.sdk.ZoomVideoSDKRawDataPipe
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKSSLCertificateInfo
import us.zoom.sdk.ZoomVideoSDKSessionContext
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoCanvas
import us.zoom.sdk.ZoomVideoSDKVideoHelper
import us.zoom.sdk.ZoomVideoSDKVideoOption

/**
 * The private constructor leaves the companion's instance as the only way to obtain this object.
 */
internal class CCVideoCallManager private constructor() : CCVideoSink.VideoListener,
    ZoomVideoSDKDelegate {

    companion object {
        private val TAG = "CCVideoCallManger"

        /**
         * Built on first access; the synchronized lazy lock makes concurrent first callers get the
         * same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CCVideoCallManager() }
    }

    /**
     * Written only by onVideoInstruction and cleared by onVideoEnded; it becomes null when a
     * route-to instruction carries an attr that is not CCVideoRouteToAttr.
     */
    var waitingRoomInfo: WaitingRoomInfo? = null
    /** The session the accepted video joins, as the call screen last received it. */
    var sessionInfo: us.zoom.contactscenter.SessionInfo? = null
    /**
     * Stays null until initVideoSdk has got past the SDK and application checks and initialize
     * has returned 0.
     */
    var appContext: Context? = null
    /**
     * Starts at the same value initVideoSdk returns when the SDK is absent, so isSdkInitialized is
     * false until an initialize returns 0. A stored failure code is non-zero, so the next
     * initVideoSdk call runs initialize again.
     */
    var sdkInitCode: Int = 100001

    /**
     * Reads the server type from the service only when it is a ContactCenterMgrImpl; otherwise
     * serverType is null.
     */
    private fun getDomain(): String {
        val serverType =
            (ZoomCCInterface.getZoomCCVideoService() as? ContactCenterMgrImpl)?.getServerType()
        return when (serverType) {
            // Dev and QA map to zoomdev.us; every other type, null included, falls to zoom.us.
            CCServerType.CCServerDev, CCServerType.CCServerQA -> "zoomdev.us"
            else -> "zoom.us"
        }
    }

    /**
     * Returns 0 when already or newly initialized, 100001 without the SDK, 100002 without an
     * application, and otherwise whatever initialize returned.
     */
    fun initVideoSdk(): Int {
        /**
         * before initialize, caller should check the ZoomCCInterface.containsVideoSdk() is true or not
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return 100001

        // The early return keeps afterInit and the listener registration from running twice, so
        // CCVideoSink gets this listener once.
        if (sdkInitCode == 0)
            return 0

        // A missing application leaves sdkInitCode untouched, so a later call tries again.
        val providerApplication = ZoomCCInterface.getApplication()
            ?: return 100002
        val sdkInitParams = ZoomVideoSDKInitParams()
        sdkInitParams.domain = getDomain()
        sdkInitParams.enableLog = false
        // One heap mode is shared by the video, audio and share raw-data settings.
        val memoryMode = ZoomVideoSDKRawDataMemoryMode.ZoomVideoSDKRawDataMemoryModeHeap
        sdkInitParams.videoRawDataMemoryMode = memoryMode
        sdkInitParams.audioRawDataMemoryMode = memoryMode
        sdkInitParams.shareRawDataMemoryMode = memoryMode
        // The result is stored even when non-zero. The hook, listener registration and appContext
        // below run only when it is 0.
        sdkInitCode = ZoomVideoSDK.getInstance().initialize(providerApplication, sdkInitParams)
        if (sdkInitCode != 0)
            return sdkInitCode
        // afterInit runs first, then the listener is added, and appContext is set last, so
        // joinSession's appContext check passes only after all setup has run.
        afterInit()
        CCVideoSink.instance.addListener(this)
        appContext = providerApplication
        return sdkInitCode
    }

    /**
     * The SDK's UI is being opened: the video SDK is made ready for the session it will join.
     */
    fun onFetchUI() {
        // The return code is dropped; callers can check isSdkInitialized afterwards.
        initVideoSdk()
    }

    fun isSdkInitialized(): Boolean {
        return (sdkInitCode == 0)
    }

    /**
     * Runs only after initialize returned 0 and before this object is added to CCVideoSink.
     */
    fun afterInit() {

    }

    fun beforeLeave() {

    }

    /**
     * Returns 0 once the SDK hands back a session object and 11 for every failure: no SDK, no
     * appContext, or a null session.
     */
    fun joinSession(meetingOptions: MeetingOptions): Int {
        /**
         * before join session, caller should check the ZoomCCInterface.containsVideoSdk() is true or not
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return 11

        // Its result is not checked here; the appContext test below decides instead.
        initVideoSdk()

        // Null when the SDK is absent, no application was available during init, or init failed.
        if (appContext == null) {
            return 11
        }
        val sessionContext = ZoomVideoSDKSessionContext()
        val audioOption = ZoomVideoSDKAudioOption()
        // Audio is always joined connected and unmuted, whatever meetingOptions holds.
        audioOption.connect = true
        audioOption.mute = false
        sessionContext.audioOption = audioOption
        val zoomVideoOption = ZoomVideoSDKVideoOption()
        zoomVideoOption.localVideoOn = meetingOptions.localVideoOn
        sessionContext.videoOption = zoomVideoOption
        sessionContext.sessionName = meetingOptions.sessionName
        sessionContext.userName = meetingOptions.userName
        // The token comes from meetingOptions.tNumber.
        sessionContext.token = meetingOptions.tNumber
        // The idle timeout is fixed at 40 minutes for every session.
        sessionContext.sessionIdleTimeoutMins = 40
        val sessionObj = ZoomVideoSDK.getInstance().joinSession(sessionContext)
        return if (sessionObj != null) {
            //report client event
            val helper =
                ContactCenterMgrHelper
                    .userLoginHelper(meetingOptions.entryID)

            // With no helper for this entryID the event is skipped, but the join still returns 0.
            helper?.sendClientEvent(ClientEvent.NOTIFICATION_JOIN_CALL)
            0
        } else {
            11
        }

    }

    /**
     * engagementId is not compared, so any ended video clears the stored waiting-room info.
     */
    override fun onVideoEnded(appKey: String, engagementId: String) {
        /**
         * before receive the video listener, we should make sure ZoomCCInterface has video sdk
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return

        waitingRoomInfo = null
    }

    /**
     * Unlike the other sink callbacks, there is no SDK check here. The error goes to the service
     * under its own key with 0L as the last argument, and nothing happens when the service is not
     * a ContactCenterMgrImpl.
     */
    override fun onError(errorCode: Int) {
        (ZoomCCInterface.getZoomCCVideoService() as? ContactCenterMgrImpl)?.let {
            it.onIMError(it.getKey(), errorCode, 0L)
        }
    }

    override fun onVideoTransfered(key: String, transferred: Boolean) {
        /**
         * before receive the video listener, we should make sure ZoomCCInterface has video sdk
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return

    }

    override fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {
        /**
         * before receive the video listener, we should make sure ZoomCCInterface has video sdk
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return

    }

    /**
     * joinVideoInfo is not stored; neither sessionInfo nor waitingRoomInfo changes here.
     */
    override fun onReceiveVideoAccepted(
        appKey: String,
        joinVideoInfo: JoinVideoInfo
    ) {
        /**
         * before receive the video listener, we should make sure ZoomCCInterface has video sdk
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return

    }

    override fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        /**
         * before receive the video listener, we should make sure ZoomCCInterface has video sdk
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return

    }

    override fun onVideoInstruction(
        appKey: String,
        instructions: List<CCVideoInstruction>
    ) {

        /**
         * before receive the video listener, we should make sure ZoomCCInterface has video sdk
         */
        if (!ZoomCCInterface.containsVideoSdk())
            return

        // Only the first instruction is read. For [RouteTo(attr A), other], waitingRoomInfo
        // becomes A.waitingRoomInfo and the second entry is ignored; an empty list leaves the
        // previous value in place.
        if (instructions.size >= 1) {
            instructions.first().let {
                when (it.type) {
                    // A route-to overwrites any earlier value, even with null when the attr has
                    // another type.
                    ICCVideoInstructionType.ICCVideoInstructionTypeRouteTo -> {
                        waitingRoomInfo =
                            (it.attr as? CCVideoRouteToAttr)?.waitingRoomInfo
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        }

    }

    /**
     * zoom video sdk calls the method when the user joined the session
     */
    override fun onSessionJoin() {

    }

    /**
     * Leaving a session changes neither sdkInitCode nor waitingRoomInfo, so a later join skips
     * initialize.
     */
    override fun onSessionLeave() {

    }

    override fun onUserLeave(helper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>?) {

    }

    override fun onUserVideoStatusChanged(
        helper: ZoomVideoSDKVideoHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {

    }

    override fun onUserAudioStatusChanged(
        helper: ZoomVideoSDKAudioHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {

    }

    override fun onLiveTranscriptionMsgReceived(
        message: String?,
        user: ZoomVideoSDKUser?,
        type: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType?
    ) {

    }

    override fun onLiveStreamStatusChanged(
        helper: ZoomVideoSDKLiveStreamHelper?,
        status: ZoomVideoSDKLiveStreamStatus?
    ) {

    }

    override fun onUserJoin(helper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>?) {

    }

    override fun onUserShareStatusChanged(
        helper: ZoomVideoSDKShareHelper?,
        user: ZoomVideoSDKUser?,
        status: ZoomVideoSDKShareStatus?
    ) {

    }

    override fun onProxySettingNotification(handler: ZoomVideoSDKProxySettingHandler?) {

    }

    override fun onSSLCertVerifiedFailNotification(info: ZoomVideoSDKSSLCertificateInfo?) {

    }

    override fun onUserVideoNetworkStatusChanged(
        status: ZoomVideoSDKNetworkStatus?,
        user: ZoomVideoSDKUser?
    ) {

    }

    override fun onCloudRecordingStatus(
        status: ZoomVideoSDKRecordingStatus?,
        handler: ZoomVideoSDKRecordingConsentHandler?
    ) {

    }

    override fun onHostAskUnmute() {

    }

    override fun onChatNewMessageNotify(
        helper: ZoomVideoSDKChatHelper?,
        message: ZoomVideoSDKChatMessage?
    ) {

    }

    override fun onLiveTranscriptionMsgError(
        spokenLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?,
        transcriptLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?
    ) {

    }

    override fun onLiveTranscriptionStatus(status: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus?) {

    }

    override fun onChatDeleteMessageNotify(
        helper: ZoomVideoSDKChatHelper?,
        messageId: String?,
        type: ZoomVideoSDKChatMessageDeleteType?
    ) {

    }

    override fun onSessionNeedPassword(handler: ZoomVideoSDKPasswordHandler?) {

    }

    override fun onSessionPasswordWrong(handler: ZoomVideoSDKPasswordHandler?) {

    }

    /**
     * The heap memory mode set in initVideoSdk covers the audio raw data delivered here; nothing
     * is kept by this class.
     */
    override fun onMixedAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?) {

    }

    override fun onOneWayAudioRawDataReceived(
        audioRawData: ZoomVideoSDKAudioRawData?,
        user: ZoomVideoSDKUser?
    ) {

    }

    override fun onShareAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?) {

    }

    override fun onCommandReceived(sender: ZoomVideoSDKUser?, command: String?) {

    }

    override fun onCommandChannelConnectResult(connected: Boolean) {

    }

    override fun onCameraControlRequestResult(user: ZoomVideoSDKUser?, approved: Boolean) {

    }

    override fun onUserHostChanged(helper: ZoomVideoSDKUserHelper?, user: ZoomVideoSDKUser?) {

    }

    override fun onUserManagerChanged(user: ZoomVideoSDKUser?) {

    }

    override fun onUserNameChanged(user: ZoomVideoSDKUser?) {

    }

    override fun onUserActiveAudioChanged(
        helper: ZoomVideoSDKAudioHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {

    }

    override fun onUserRecordingConsent(user: ZoomVideoSDKUser?) {

    }

    override fun onInviteByPhoneStatus(
        status: ZoomVideoSDKPhoneStatus?,
        reason: ZoomVideoSDKPhoneFailedReason?
    ) {

    }

    /**
     * This overload receives the extra camera stream as a raw-data pipe; the one below gets a
     * video canvas.
     */
    override fun onMultiCameraStreamStatusChanged(
        status: ZoomVideoSDKMultiCameraStreamStatus?,
        user: ZoomVideoSDKUser?,
        videoPipe: ZoomVideoSDKRawDataPipe?
    ) {

    }

    override fun onMultiCameraStreamStatusChanged(
        status: ZoomVideoSDKMultiCameraStreamStatus?,
        user: ZoomVideoSDKUser?,
        canvas: ZoomVideoSDKVideoCanvas?
    ) {

    }

    /**
     * Transcription info, like the other transcription callbacks above, causes no state change in
     * this class.
     */
    override fun onLiveTranscriptionMsgInfoReceived(info: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {

    }


}
