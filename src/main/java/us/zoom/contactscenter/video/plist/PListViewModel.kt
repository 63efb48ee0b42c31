/*
 * Keeps a video session's participant list in step with Zoom Video SDK callbacks and exposes it to
 * the UI through LiveData. The view model registers itself as an SDK listener when created and
 * unregisters in onCleared. Session-join, user-join and user-leave events replace the whole list.
 * Audio, video, name and active-speaker events leave the list alone and instead publish the
 * positions whose userID matches the affected users, so an observer can redraw just those rows.
 * activeAudioUsers carries the previous speaker set between callbacks so that users who stop
 * speaking are reported too.
 */
package us.zoom.contactscenter.video.plist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.util.StringUtil as StringUtils
import us.zoom.contactscenter.video.util.VideoUtils as VideoUserUtil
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

class PListViewModel : ZoomVideoSDKDelegate, ViewModel() {
    companion object {
        private const val TAG = "PListViewModel"
    }
    /**
     * Snapshot from VideoUserUtil.getAllUsers(); every published index points into the value held
     * here when that index list was emitted.
     */
    private val usersData = MutableLiveData<List<ZoomVideoSDKUser>>()
    private val sessionJoined = MutableLiveData<Boolean>()
    /**
     * Positions in usersData.value; the same index appears twice if a callback names one user
     * twice, and an empty list is published when no named user matches.
     */
    private val changedIndexesData = MutableLiveData<List<Int>>()
    /**
     * Speakers from the previous onUserActiveAudioChanged call; it is only read and written in
     * that callback and is not observable.
     */
    private val activeAudioUsers = ArrayList<ZoomVideoSDKUser>()

    /**
     * Registration here is paired with removeListener in onCleared, so callbacks stop once the
     * owner discards the view model.
     */
    init {
        ZoomVideoSDK.getInstance().addListener(this)
    }

    /**
     * Reads 0 before any list has been loaded, rather than failing on the null value.
     */
    val userCount: Int
        get() = if (usersData.value == null) 0 else usersData.value!!.size

    val users: LiveData<List<ZoomVideoSDKUser>>
        get() = usersData
    val changedIndexes: LiveData<List<Int>>
        get() = changedIndexesData
    val sessionJoinedState: LiveData<Boolean>
        get() = sessionJoined

    /**
     * Replaces the list wholesale and publishes no changed indexes, so observers of users must
     * rebind everything.
     */
    fun refreshUsers() {
        usersData.setValue(VideoUserUtil.getAllUsers())
    }

    override fun onCleared() {
        ZoomVideoSDK.getInstance().removeListener(this)
        super.onCleared()
    }

    /**
     * The list is set before the flag because setValue notifies observers at once, so an observer
     * reacting to true already sees the users.
     */
    override fun onSessionJoin() {
        usersData.setValue(VideoUserUtil.getAllUsers())
        sessionJoined.setValue(true)
    }

    /**
     * Only the flag changes; the last user list stays in usersData.
     */
    override fun onSessionLeave() {
        sessionJoined.setValue(false)
    }

    /**
     * Ignored until a list exists. Indexes follow userList order: with list [A, B, C] and userList
     * [C, A], [2, 0] is published.
     */
    override fun onUserAudioStatusChanged(audioHelper: ZoomVideoSDKAudioHelper?, userList: List<ZoomVideoSDKUser>?) {
        if (userList != null && usersData.value != null) {
            val changedIndexes = ArrayList<Int>()
            userList.forEach { changedUser ->
                for (i in 0 until usersData.value!!.size) {
                    if (StringUtils.equalsNullable(usersData.value!![i].userID, changedUser.userID)) {
                        changedIndexes.add(i)
                    }
                }
            }
            changedIndexesData.setValue(changedIndexes)
        }
    }

    /**
     * The userList argument is unused; the full list is reloaded from the SDK, and the same
     * applies to onUserLeave.
     */
    override fun onUserJoin(userHelper: ZoomVideoSDKUserHelper?, userList: List<ZoomVideoSDKUser>?) {
        usersData.setValue(VideoUserUtil.getAllUsers())
    }

    override fun onUserLeave(userHelper: ZoomVideoSDKUserHelper?, userList: List<ZoomVideoSDKUser>?) {
        usersData.setValue(VideoUserUtil.getAllUsers())
    }

    /**
     * Same matching as the audio-status callback: each changed user is compared by userID against
     * every row.
     */
    override fun onUserVideoStatusChanged(videoHelper: ZoomVideoSDKVideoHelper?, userList: List<ZoomVideoSDKUser>?) {
        if (userList != null && usersData.value != null) {
            val changedIndexes = ArrayList<Int>()
            userList.forEach { changedUser ->
                for (i in 0 until usersData.value!!.size) {
                    if (StringUtils.equalsNullable(usersData.value!![i].userID, changedUser.userID)) {
                        changedIndexes.add(i)
                    }
                }
            }
            changedIndexesData.setValue(changedIndexes)
        }
    }

    /**
     * Reports both new speakers and speakers who stopped. With previous speakers [A, B] and
     * userList [B, C]: B is found and removed from activeAudioUsers, C is not found and is
     * collected, A is left over and appended, so the rows for C and A are published and B's row is
     * not.
     */
    override fun onUserActiveAudioChanged(audioHelper: ZoomVideoSDKAudioHelper?, userList: List<ZoomVideoSDKUser>?) {
        val changedIndexes = ArrayList<Int>()
        if (userList != null && usersData.value != null) {
            // Newly active speakers plus those that stopped speaking since the last callback
            val changedActiveAudioUsers = ArrayList<ZoomVideoSDKUser>()
            userList.forEach { changedUser ->
                var added = false
                // Removing each matched user leaves activeAudioUsers holding only previous
                // speakers missing from the new list.
                val iterator = activeAudioUsers.iterator()
                while (iterator.hasNext()) {
                    val existActiveAudioUser = iterator.next()
                    if (StringUtils.equalsNullable(changedUser.userID, existActiveAudioUser.userID)) {
                        iterator.remove()
                        added = true
                        break
                    }
                }

                // Users with no earlier match have just started speaking.
                if (!added) changedActiveAudioUsers.add(changedUser)
            }
            // What remains in activeAudioUsers here are users who were speaking before and are
            // silent now.
            changedActiveAudioUsers.addAll(activeAudioUsers)
            changedActiveAudioUsers.forEach { changedUser ->
                for (i in 0 until usersData.value!!.size) {
                    if (StringUtils.equalsNullable(usersData.value!![i].userID, changedUser.userID)) {
                        changedIndexes.add(i)
                    }
                }
            }
            // The stored set is replaced only after the indexes are computed, because the loop
            // above needs the leftover previous speakers.
            activeAudioUsers.clear()
            activeAudioUsers.addAll(userList)
            changedIndexesData.setValue(changedIndexes)
        } else if (activeAudioUsers.isNotEmpty()) {
            activeAudioUsers.forEach { changedUser ->
                for (i in 0 until usersData.value!!.size) {
                    if (StringUtils.equalsNullable(usersData.value!![i].userID, changedUser.userID)) {
                        changedIndexes.add(i)
                    }
                }
            }
            activeAudioUsers.clear()
            changedIndexesData.setValue(changedIndexes)
        }
    }

    /**
     * Callbacks from here on are empty apart from onUserNameChanged, because the participant list
     * does not react to them.
     */
    override fun onHostAskUnmute() {}
    override fun onUserShareStatusChanged(shareHelper: ZoomVideoSDKShareHelper?, user: ZoomVideoSDKUser?, status: ZoomVideoSDKShareStatus?) {}
    override fun onLiveStreamStatusChanged(liveStreamHelper: ZoomVideoSDKLiveStreamHelper?, status: ZoomVideoSDKLiveStreamStatus?) {}
    override fun onChatNewMessageNotify(chatHelper: ZoomVideoSDKChatHelper?, message: ZoomVideoSDKChatMessage?) {}
    override fun onChatDeleteMessageNotify(chatHelper: ZoomVideoSDKChatHelper?, messageId: String?, type: ZoomVideoSDKChatMessageDeleteType?) {}
    override fun onUserHostChanged(userHelper: ZoomVideoSDKUserHelper?, user: ZoomVideoSDKUser?) {}
    override fun onUserManagerChanged(user: ZoomVideoSDKUser?) {}
    /**
     * Matches the single renamed user by userID and publishes its row so only that entry is
     * redrawn.
     */
    override fun onUserNameChanged(user: ZoomVideoSDKUser?) {
        if (user == null || usersData.value == null) return
        val changedIndexes = ArrayList<Int>()
        for (i in 0 until usersData.value!!.size) {
            if (StringUtils.equalsNullable(usersData.value!![i].userID, user.userID)) {
                changedIndexes.add(i)
            }
        }
        changedIndexesData.setValue(changedIndexes)
    }
    override fun onCloudRecordingStatus(status: ZoomVideoSDKRecordingStatus?, handler: ZoomVideoSDKRecordingConsentHandler?) {}
    override fun onMultiCameraStreamStatusChanged(status: ZoomVideoSDKMultiCameraStreamStatus?, user: ZoomVideoSDKUser?, pipe: ZoomVideoSDKRawDataPipe?) {}
    override fun onMultiCameraStreamStatusChanged(status: ZoomVideoSDKMultiCameraStreamStatus?, user: ZoomVideoSDKUser?, canvas: ZoomVideoSDKVideoCanvas?) {}
    override fun onUserVideoNetworkStatusChanged(status: ZoomVideoSDKNetworkStatus?, user: ZoomVideoSDKUser?) {}
    override fun onError(errorCode: Int) {}
    override fun onUserRecordingConsent(user: ZoomVideoSDKUser?) {}
    override fun onCommandChannelConnectResult(isSuccess: Boolean) {}
    override fun onCommandReceived(sender: ZoomVideoSDKUser?, command: String?) {}
    override fun onCameraControlRequestResult(user: ZoomVideoSDKUser?, isApproved: Boolean) {}
    override fun onInviteByPhoneStatus(status: ZoomVideoSDKPhoneStatus?, reason: ZoomVideoSDKPhoneFailedReason?) {}
    override fun onMixedAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?) {}
    override fun onOneWayAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?, user: ZoomVideoSDKUser?) {}
    override fun onShareAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?) {}
    override fun onSessionNeedPassword(handler: ZoomVideoSDKPasswordHandler?) {}
    override fun onSessionPasswordWrong(handler: ZoomVideoSDKPasswordHandler?) {}
    override fun onLiveTranscriptionMsgInfoReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {}
    override fun onLiveTranscriptionMsgError(spokenLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?, transcriptLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?) {}
    override fun onLiveTranscriptionMsgReceived(message: String?, user: ZoomVideoSDKUser?, type: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType?) {}
    override fun onLiveTranscriptionStatus(status: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus?) {}
    override fun onProxySettingNotification(handler: ZoomVideoSDKProxySettingHandler?) {}
    override fun onSSLCertVerifiedFailNotification(certificateInfo: ZoomVideoSDKSSLCertificateInfo?) {}
}
