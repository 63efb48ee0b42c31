/*
 * Serves as an abstract base for video fragments: it implements the video SDK delegate along with
 * the video sink, contact-center video, click, conference toolbar and share manager listeners, and
 * gives most callbacks empty bodies so subclasses override only the ones they react to. Two
 * callbacks do work: SDK commands go to the CommandManager singleton and the share action goes to
 * VideoViewHelper. The remaining methods are helpers around the ZoomVideoSDK singleton for
 * permissions, camera rotation, recording, speaker and camera checks, plus two activity launches
 * whose results return through onActivityResult with request codes 1001 and 1003.
 */
package us.zoom.contactscenter.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.view.View
import android.view.WindowManager

import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.video.share.ShareManager
import us.zoom.contactscenter.video.view.ConfToolbar
import us.zoom.contactscenter.video.view.VideoViewHelper
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKAudioRawData
import us.zoom.sdk.ZoomVideoSDKChatHelper
import us.zoom.sdk.ZoomVideoSDKChatMessage
import us.zoom.sdk.ZoomVideoSDKChatMessageDeleteType
import us.zoom.sdk.ZoomVideoSDKDelegate
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper
import us.zoom.sdk.ZoomVideoSDKLiveStreamStatus
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus
import us.zoom.sdk.ZoomVideoSDKNetworkStatus
import us.zoom.sdk.ZoomVideoSDKPasswordHandler
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason
import us.zoom.sdk.ZoomVideoSDKPhoneStatus
import us.zoom.sdk.ZoomVideoSDKProxySettingHandler
import us.zoom.sdk.ZoomVideoSDKRawDataPipe
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKSSLCertificateInfo
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoCanvas
import us.zoom.sdk.ZoomVideoSDKVideoHelper

/**
 * The helpers are internal open, so a subclass can replace any of them; the callbacks are public
 * overrides that do nothing by default, which means an event is dropped unless a subclass handles
 * it.
 */
public abstract class CCVideoBaseFragment : CCBaseFragment(), ZoomVideoSDKDelegate, CCVideoSink.VideoListener, ZoomCCVideoListener, View.OnClickListener, ConfToolbar.Listener,
    ShareManager.Listener {

    /**
     * checkPermission comes from the base fragment; only an exact PERMISSION_GRANTED result gives
     * true, so a denied or never-requested permission gives false.
     */
    internal open fun hasRecordAudioPermission() =
        checkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * Does nothing when the fragment has no activity, no window manager or no default display;
     * otherwise hands the display's rotation constant (0 to 3, for Surface.ROTATION_0 through
     * ROTATION_270) to the SDK so the local camera video is turned to match the screen.
     */
    internal open fun rotateVideoToDisplay(){
        activity?.apply {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            wm?.defaultDisplay?.let {
                ZoomVideoSDK.getInstance().videoHelper.rotateMyVideo(it.rotation)
            }
        }
    }

    /**
     * The NewApi lint warning is suppressed for this method; MediaProjectionManager exists only
     * from API level 21.
     */
    @SuppressLint("NewApi")
    internal open fun requestScreenCapture(){
        // Returns early while a share is already going out, so the system capture prompt is not
        // shown a second time.
        if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut) return
        // requireActivity throws IllegalStateException if the fragment is detached, unlike
        // rotateVideoToDisplay, which does nothing in that case.
        val mediaProjectionManager: MediaProjectionManager =
            requireActivity().getSystemService(
                Context.MEDIA_PROJECTION_SERVICE
            ) as MediaProjectionManager
        val intent: Intent = mediaProjectionManager.createScreenCaptureIntent()
        // Any exception thrown while launching is discarded, and then no result with request code
        // 1001 arrives.
        try {
            // 1001: request code of the screen capture permission
            startActivityForResult(intent, 1001)
        } catch (e: Exception) {
        }
    }

    internal open fun canStartRecording(): Boolean {
        // The recording helper reports an SDK error code; only 0 counts as allowed, and any other
        // code gives false.
        return ZoomVideoSDK.getInstance().recordingHelper.canStartRecording() == 0
    }

    internal open fun canSwitchSpeaker(): Boolean {
        return ZoomVideoSDK.getInstance().audioHelper.canSwitchSpeaker()
    }

    internal open fun hasMultipleCameras(): Boolean {
        // A device with one camera, or none, gives false; at least two cameras are needed for
        // true.
        return ZoomVideoSDK.getInstance().videoHelper.numberOfCameras > 1
    }

    internal open fun openImagePicker() {
        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.type = "image/*"
        // 1003: request code of the image picker
        startActivityForResult(intent, 1003)
    }

    override fun onUserVideoNetworkStatusChanged(
        status: ZoomVideoSDKNetworkStatus?,
        zoomVideoSDKUser: ZoomVideoSDKUser?
    ) {

    }

    /**
     * Both onError overloads are empty, so SDK errors are ignored unless a subclass overrides
     * them.
     */
    override fun onError(errorCode: Int) {

    }

    override fun onError(errorCode: Int, detailErrorCode: Long) {

    }

    override fun onUserJoin(
        helper: ZoomVideoSDKUserHelper?,
        users: MutableList<ZoomVideoSDKUser>?
    ) {

    }

    override fun onUserLeave(
        helper: ZoomVideoSDKUserHelper?,
        users: MutableList<ZoomVideoSDKUser>?
    ) {

    }

    override fun onUserAudioStatusChanged(
        helper: ZoomVideoSDKAudioHelper?,
        user: MutableList<ZoomVideoSDKUser>?
    ) {
    }

    override fun onUserActiveAudioChanged(
        helper: ZoomVideoSDKAudioHelper?,
        users: MutableList<ZoomVideoSDKUser>?
    ) {
    }

    override fun onHostAskUnmute() {
    }

    override fun onUserManagerChanged(user: ZoomVideoSDKUser?) {
    }

    override fun onLoginStatus(status: IMStatus?) {
    }

    override fun onUserNameChanged(user: ZoomVideoSDKUser?) {

    }

    override fun unreadMsgCountChanged(unreadMessages: Int) {
    }


    override fun onUserVideoStatusChanged(
        helper: ZoomVideoSDKVideoHelper?,
        user: MutableList<ZoomVideoSDKUser>?
    ) {
    }

    override fun onVideoInstruction(
        appKey: String,
        instructions: List<CCVideoInstruction>
    ) {

    }

    override fun onVideoStarted(engagementId: String) {

    }

    override fun onVideoTransfered(appKey: String, isError: Boolean) {

    }

    override fun onEndVideo(appKey: String, reqId: String, timestamp: Long) {

    }

    override fun onCameraControlRequestResult(user: ZoomVideoSDKUser?, isSuccess: Boolean) {

    }

    override fun onUserHostChanged(
        helper: ZoomVideoSDKUserHelper?,
        user: ZoomVideoSDKUser?
    ) {

    }

    override fun onShareAudioRawDataReceived(data: ZoomVideoSDKAudioRawData?) {

    }

    override fun onMixedAudioRawDataReceived(data: ZoomVideoSDKAudioRawData?) {

    }

    override fun onOneWayAudioRawDataReceived(
        data: ZoomVideoSDKAudioRawData?,
        user: ZoomVideoSDKUser?
    ) {

    }

    override fun onCommandChannelConnectResult(isSuccess: Boolean) {

    }

    override fun onCommandReceived(
        sender: ZoomVideoSDKUser?,
        strCmd: String?
    ) {
        // Unlike the empty callbacks around it, this forwards every received command and its
        // sender, nulls included, to the CommandManager singleton; a subclass that overrides it
        // without calling super stops that forwarding.
        us.zoom.contactscenter.video.cmd.CommandManager.getInstance().onCommandReceived(sender, strCmd)
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {

    }

    override fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {

    }

    override fun onVideoRouteToEnded(
        appKey: String,
        engagementId: String
    ) {

    }

    override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {

    }

    override fun onEngagementStart(engagementId: String) {

    }

    override fun onEngagementEnd(engagementId: String) {

    }


    override fun onChatNewMessageNotify(chatHelper: ZoomVideoSDKChatHelper?, message: ZoomVideoSDKChatMessage?) {

    }

    override fun onChatDeleteMessageNotify(
        chatHelper: ZoomVideoSDKChatHelper?,
        msgID: String?,
        deleteBy: ZoomVideoSDKChatMessageDeleteType?
    ) {

    }

    override fun onClickAudio() {
    }

    override fun onClickParticipants() {
    }

    override fun onClickRecord() {
    }

    override fun onUserShareStatusChanged(
        shareHelper: ZoomVideoSDKShareHelper?,
        user: ZoomVideoSDKUser?,
        status: ZoomVideoSDKShareStatus?
    ) {

    }

    override fun onLiveStreamStatusChanged(
        streamHelper: ZoomVideoSDKLiveStreamHelper?,
        status: ZoomVideoSDKLiveStreamStatus?
    ) {

    }

    override fun onLiveTranscriptionStatus(status: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus?) {

    }

    override fun onLiveTranscriptionMsgReceived(
        message: String?,
        user: ZoomVideoSDKUser?,
        type: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType?
    ) {

    }

    override fun onLiveTranscriptionMsgInfoReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {

    }

    override fun onLiveTranscriptionMsgError(
        spokenLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?,
        transcriptionLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?
    ) {

    }

    override fun onInviteByPhoneStatus(
        status: ZoomVideoSDKPhoneStatus?,
        reason: ZoomVideoSDKPhoneFailedReason?
    ) {

    }

    override fun onCloudRecordingStatus(
        status: ZoomVideoSDKRecordingStatus?,
        handler: ZoomVideoSDKRecordingConsentHandler?
    ) {

    }

    override fun onUserRecordingConsent(user: ZoomVideoSDKUser?) {

    }

    override fun onMultiCameraStreamStatusChanged(
        status: ZoomVideoSDKMultiCameraStreamStatus?,
        user: ZoomVideoSDKUser?,
        videoPipe: ZoomVideoSDKRawDataPipe?
    ) {

    }

    /**
     * This overload differs from the one above only in its third parameter, a video canvas instead
     * of a raw data pipe; both are empty.
     */
    override fun onMultiCameraStreamStatusChanged(
        status: ZoomVideoSDKMultiCameraStreamStatus?,
        user: ZoomVideoSDKUser?,
        canvas: ZoomVideoSDKVideoCanvas?
    ) {

    }

    override fun onSessionNeedPassword(handler: ZoomVideoSDKPasswordHandler?) {

    }

    override fun onSessionPasswordWrong(handler: ZoomVideoSDKPasswordHandler?) {

    }

    override fun onSessionJoin() {

    }

    override fun onSessionLeave() {

    }

    override fun onClickShare() {
    }


    override fun onProxySettingNotification(handler: ZoomVideoSDKProxySettingHandler?) {

    }

    override fun onClickMore() {
    }

    override fun onSSLCertVerifiedFailNotification(info: ZoomVideoSDKSSLCertificateInfo?) {

    }

    override fun onClickSpeaker() {
    }

    override fun onClickCaptions() {
    }

    override fun onClickSwitchCamera() {
    }

    override fun onClickLeave() {
    }

    override fun onClickChats() {
    }

    override fun onClickVideo() {

    }

    override fun onShareAction() {
        // Passes this fragment to VideoViewHelper, which handles the share action; this and
        // onCommandReceived are the only overrides here with a body.
        VideoViewHelper.handleShareAction(this)
    }

    override fun onClientEvent(event: ClientEvent) {
    }

    override fun onClick(v: View?) {

    }

    override fun onClickReactions(btnReactions: View) {
    }

    /**
     * ARGS_ENTRY_ID holds "ARGS_ENTRYID", a different string from the "entryId" key used by
     * CCVideoFragmentArgs, so a value stored under one key is not found under the other.
     */
    internal companion object {
        const val TAG = "CCVideoBaseFragment"
        const val ARGS_ENTRY_ID = "ARGS_ENTRYID"

        const val STATE_IDLE = 0
        const val STATE_ACTIVE = 1
    }
}
