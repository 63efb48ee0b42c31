package us.zoom.sdk;

import java.util.List;

import us.zoom.androidlib.util.IListener;

/**
 * Listener registered through ZoomVideoSDK.addListener and dropped with removeListener; extending
 * IListener is what lets it be kept in the SDK's listener lists. There are no default methods, so
 * an implementation must supply every callback, even ones it ignores. Several callbacks pass the
 * helper for the affected area (user, audio, video, share, chat, live stream) as the first
 * argument, so a handler can act without calling getInstance. Argument order is not uniform:
 * onUserHostChanged takes the helper before the user, while onUserVideoNetworkStatusChanged takes
 * the status before the user. The two onMultiCameraStreamStatusChanged overloads differ only in
 * the third parameter type, canvas or raw data pipe, so passing a bare null there does not compile
 * without a cast. Handler arguments (password, proxy, SSL certificate, recording consent) are the
 * objects the app uses to answer the request.
 */
public interface ZoomVideoSDKDelegate extends IListener {

    /**
     * The event callback of session join.
     * This callback notify the SDK has connected to the video ZoomVideoSDK.
     */
    void onSessionJoin();

    /**
     * The event callback of session leave.
     * This callback notifies that the SDK has left the connection to the video ZoomVideoSDK. Because the SDK has left the ZoomVideoSDK, don't perform any actions other than the actions you performed for initializing the SDK.
     */
    void onSessionLeave();

    /**
     * The event callback of host change.
     * This callback notifies the user that the host has changed.
     * @param user The user.
     */
    void onUserHostChanged(ZoomVideoSDKUserHelper userHelper, ZoomVideoSDKUser user);

    /**
     * The event callback of manager change.
     * This callback notifies the user that the manager role has changed.
     * @param user The user.
     */
    void onUserManagerChanged(ZoomVideoSDKUser user);

    void onUserNameChanged(ZoomVideoSDKUser user);


    /**
     * The event callback of user join a session.
     * This callback notifies the local user that a new user enters the session.
     * @param userList the all users who joined the session.
     */
    void onUserJoin(ZoomVideoSDKUserHelper userHelper, List<ZoomVideoSDKUser> userList );


    /**
     * The event callback of user leave a session.
     * This callback notifies the local user that a user exits the session.
     * @param userList the all users who leave the session.
     */
    void onUserLeave(ZoomVideoSDKUserHelper userHelper, List<ZoomVideoSDKUser> userList );

    /**
     * The event callback of user's video status change.
     * This callback notifies the local user that a user's video status changes.
     * @param userList the all users who joined the session and the user's video status have changed.
     */
    void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper videoHelper, List<ZoomVideoSDKUser> userList );


    /**
     * The event callback of user's audio status change.
     * This callback notifies the local user that a user's audio status changes.
     * @param userList the all users who joined the session and the user's audio status have changed.
     */
    void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper audioHelper, List<ZoomVideoSDKUser> userList);

    /**
     * The event callback of user's share status change.
     * This callback notifies the local user that a user's share status changes.
     * @param user The user who joined the session and whose share status changes.
     * @param status The status of user share.
     */
    void onUserShareStatusChanged(ZoomVideoSDKShareHelper shareHelper, ZoomVideoSDKUser user, ZoomVideoSDKShareStatus status);

    /**
     * The event callback of network status change.
     * This callback notifies the local user that the network status of a user changes.
     * @param user The user who joined the session and whose network status changes.
     * @param status The network status.
     */
    void onUserVideoNetworkStatusChanged(ZoomVideoSDKNetworkStatus status, ZoomVideoSDKUser user);

    /**
     * The event callback of stream status change.
     * Triggered in the following use cases: 1.when the user's send queue size decreased 2.when the user's resolution changed 3.when the user's receiving queue size decreased 4.when the user's iFrame request is ignored 5.when the user's bandwidth changed 6.when auto-switch a videoStream of a user due to poor network conditions.
     * Note：
     *       If it is your path keyframe request is ignored, you will receive event of network status change, not stream status change.
     * @param status The type of video status.
     * @param user The user who joined the session and whose stream status changes.
     * @param videoCanvas The videoCanvas is index which subscribe data return.
     */
    void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas videoCanvas);

    /**
     * The event callback of stream status change.
     * Triggered in the following use cases: 1.when the user's send queue size decreased 2.when the user's resolution changed 3.when the user's receiving queue size decreased 4.when the user's iFrame request is ignored 5.when the user's bandwidth changed 6.when auto-switch a videoStream of a user due to poor network conditions.
     * Note：
     *       If it is your path keyframe request is ignored, you will receive event of network status change, not stream status change.
     * @param status The type of video status.
     * @param rawDataPipe This parameter is index which subscribe data return.
     */
    void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe rawDataPipe);

    /**
     * The event callback of the user's active speaker.
     * Notifies the user who is the active speaker.
     * @param activeAudioList The list of users who is the active speaker.
     */
    void onUserActiveAudioChanged(ZoomVideoSDKAudioHelper audioHelper, List<ZoomVideoSDKUser> activeAudioList);

    /**
     * The event callback of chat new message notification
     * @param messageItem chat message information
     */
    void onChatNewMessageNotify(ZoomVideoSDKChatHelper chatHelper, ZoomVideoSDKChatMessage messageItem);

    /**
     * The event notification of deleting the message.
     * @param messageID The the messageID you sent.
     */
    void onChatDeleteMessageNotify(ZoomVideoSDKChatHelper chatHelper, String messageID, ZoomVideoSDKChatMessageDeleteType type);

    /**
     * The event callback of host asking you unmute your mic.
     */
    void onHostAskUnmute();

    /**
     * The event callback of cloud recording status change.
     * @param status The status of the recording .
     * @param handler The recording consent handler is an object that handles the recording consent of the current user.
     */
    void onCloudRecordingStatus(ZoomVideoSDKRecordingStatus status, ZoomVideoSDKRecordingConsentHandler handler);
    /**
     * The event callback of whether the cloud recording has adopted the agreement
     * @param user The user who joined the session whose recording consent status changes.
     */
    void onUserRecordingConsent(ZoomVideoSDKUser user);

    /**
     * The event callback of the result of a camera control request.
     * @param fromUser The user the request concerns.
     * @param agree Whether the request was approved.
     */
    void onCameraControlRequestResult(ZoomVideoSDKUser fromUser, boolean agree);

    /**
     * The event callback of invite by phone status .
     * @param status The status of the phone.
     * @param reason The Failed reason of the phone.
     */
    void onInviteByPhoneStatus(ZoomVideoSDKPhoneStatus status, ZoomVideoSDKPhoneFailedReason reason);

    /**
     * The event callback of shared audio data.
     * @param audioRawData All received audio data about the shared audio.
     */
    void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData audioRawData);

    /**
     * The event callback of mixed audio data.
     * @param audioRawData All received audio data about the mixed audio.
     */
    void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData audioRawData);

    /**
     * The event callback of one-way audio data.
     * @param audioRawData The received audio data of the user who turned on the one-way audio.
     * @param user The user who turned on the one-way audio.
     */
    void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData audioRawData, ZoomVideoSDKUser user);

    /**
     * The event callback of send raw data by command channel.
     * @param user The user who sent the command.
     * @param strCmd The command content that the user sends to you.
     */
    void onCommandReceived(ZoomVideoSDKUser user, String strCmd);

    /**
     * The event callback of the SDK error.
     * @param errorCode The error code
     */
    void onError(int errorCode);

    /**
     * The event callback of proxy setting need authentication .
     * @param handler The proxy setting handler.
     */
    void onProxySettingNotification(ZoomVideoSDKProxySettingHandler handler);

    /**
     * The event callback of SSL certificate verification failed .
     * @param info The SDK needs user to confirm the SSL certificate.
     */

    void onSSLCertVerifiedFailNotification(ZoomVideoSDKSSLCertificateInfo info);

    /**
     * The event callback of command channel connect success or not.
     * @param isSuccess false is connect failed. true is connect success.
     */
    void onCommandChannelConnectResult(boolean isSuccess);

    /**
     * Callback for notification request to enter password.
     * @param handler You can use this handler to inform to cloud password.
     */
    void onSessionNeedPassword(ZoomVideoSDKPasswordHandler handler);

    /**
     * Callback for notification that the password is wrong.
     * @param handler You can use this handler to inform to cloud password.
     */
    void onSessionPasswordWrong(ZoomVideoSDKPasswordHandler handler);

    /**
     * A live transcription message info was received.
     */
    void onLiveTranscriptionMsgInfoReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo);

    /**
     * The live transcription status has changed.
     */
    void onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status);

    /**
     * An error has occurred in the live transcription.
     */
    void onLiveTranscriptionMsgError(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spoken, ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage trans);

    /**
     * A live transcription message of a user was received.
     */
    void onLiveTranscriptionMsgReceived(String message, ZoomVideoSDKUser user, ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType type);

    /**
     * The event callback of live stream status change.
     */
    void onLiveStreamStatusChanged(ZoomVideoSDKLiveStreamHelper liveStreamHelper, ZoomVideoSDKLiveStreamStatus status);

}
