/*
 * Owns one conference session. A process-wide instance created by initRTCConference holds one
 * helper per feature (session, users, audio, video, share, chat, raw data, recording and more) and
 * hands them out through getters, while conference-level calls go to native methods.
 * Initialisation must register the native event handle and then the session helper's event sink.
 * The instance is published only when both succeed; otherwise cleanUp unregisters listeners and
 * releases helpers. Most queries check isInConference first and return null, false or an error
 * code instead of calling native code outside a conference.
 */
package us.zoom.internal;


import android.text.TextUtils;

import com.zipow.videobox.util.ZMPolicyDataHelper;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.user.CmmUser;

public class RTCConference {
    private static final String TAG = "RTCConference";
    /**
     * Published only by initRTCConference after both event registrations succeed, and reset to
     * null by cleanUp, so getInstance returns null before initialisation and after clean-up.
     */
    private static RTCConference mRTCConference;
    /**
     * These three memory-mode flags are plain stored values, false by default; their setters make
     * no native call.
     */
    private boolean audioRawDataMemoryModeHeap = false;
    private boolean videoRawDataMemoryModeHeap = false;
    private boolean shareRawDataMemoryModeHeap = false;
    /**
     * False until set from outside through setConfLeaveComplete; nothing else in this class
     * changes it.
     */
    private boolean isConfLeaveComplete = false;
    /**
     * Registered in the constructor and removed in cleanUp; on joining, it asks the audio session
     * manager to check the loudspeaker.
     */
    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener eventUIListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onConfJoin() {
            if (confSessionHelper != null) {
                confSessionHelper.getAudioSessionMgr().checkOpenLoudSpeaker();
            }

        }
    };
    /**
     * All helpers are built during field initialisation, before the constructor body runs, and
     * none is reassigned, so the getters below return the same objects for the instance's whole
     * life.
     */
    private RTCConfSessionHelper confSessionHelper = new RTCConfSessionHelper();
    private RTCConfUserHelper confUserHelper = new RTCConfUserHelper();
    private RTCConfAudioHelper confAudioHelper = new RTCConfAudioHelper();
    /**
     * This helper's constructor adds its own listener to RTCConferenceEventUI; cleanUp removes it.
     */
    private RTCConfVideoHelper confVideoHelper = new RTCConfVideoHelper();
    private RTCConfShareHelper confShareHelper = new RTCConfShareHelper();
    private RTCConfLiveStreamHelper liveStreamHelper = new RTCConfLiveStreamHelper();
    private RTCConChatHelper chatHelper = new RTCConChatHelper();
    private RTCShareRawDataHelper shareRawDataHelper = new RTCShareRawDataHelper();
    private RTCVideoRawDataHelper videoRawDataHelper = new RTCVideoRawDataHelper();
    private RTCAudioRawDataHelper audioRawDataHelper = new RTCAudioRawDataHelper();
    private RTCConfCmdChannelHelper cmdChannelHelper = new RTCConfCmdChannelHelper();
    private RTCConfRecordingHelper recordingHelper = new RTCConfRecordingHelper();
    private RTCConfPhoneHelper confPhoneHelper = new RTCConfPhoneHelper();
    private RTCConAudioTestHelper audioTestHelper = new RTCConAudioTestHelper();
    private RTCConfLiveTranscriptionHelper liveTranscriptionHelper = new RTCConfLiveTranscriptionHelper();
    private RTCConfNetworkHelper networkHelper = new RTCConfNetworkHelper();

    /**
     * The VB helper is initialised first, then this instance's listener is added. The native event
     * handle is not registered here; initRTCConference does that.
     */
    public RTCConference() {
        this.initRTCVBHelper();
        RTCConferenceEventUI.getInstance().addListener(this.eventUIListener);
    }

    public static RTCConference getInstance() {
        return mRTCConference;
    }

    /**
     * Returns true at once if an instance already exists. A new instance first passes
     * RTCConferenceEventUI's native handle through setEvent, where any non-zero result counts as
     * failure; then the session helper's setEvent must return true. On either failure cleanUp
     * runs, false is returned and getInstance stays null.
     */
    public static boolean initRTCConference() {
        if (mRTCConference == null) {
            RTCConference rtcConference = new RTCConference();
            int nRet = rtcConference.setEvent(RTCConferenceEventUI.getInstance());
            if (nRet != 0) {
                rtcConference.cleanUp();
                return false;
            } else {
                boolean bRet = rtcConference.getConfSessionHelper().setEvent(RTCConfSessionEventUI.getInstance());
                if (bRet) {
                    mRTCConference = rtcConference;
                } else {
                    rtcConference.cleanUp();
                }

                return bRet;
            }
        } else {
            return true;
        }
    }

    // the VB helper is looked up reflectively so it may be absent from the build
    private void initRTCVBHelper() {
        try {
            ZoomVideoSDKVBHelperFactory.class.getMethod("initRTCConfVBHelper").invoke((Object)null);
        } catch (Exception e) {
            Logger.log("RTCConference", "initRTCVBHelper fail for exception: " + e);
        }

    }

    public boolean canLeaveMeeting() {
        return this.canLeaveMeetingImpl();
    }

    public int cancelInputPassword() {
        return this.cancelInputPasswordImpl();
    }

    /**
     * Undoes the constructors' registrations: this instance's listener and the video helper's own
     * listener are removed. The share helper is cleaned unconditionally and the two raw-data
     * helpers after a null check; the shared instance is cleared last.
     */
    public void cleanUp() {
        RTCConferenceEventUI.getInstance().removeListener(this.eventUIListener);
        RTCConferenceEventUI.getInstance().removeListener(this.confVideoHelper.eventUIListener);
        this.confShareHelper.cleanUp();
        if (this.shareRawDataHelper != null) {
            this.shareRawDataHelper.cleanUp();
        }

        if (this.videoRawDataHelper != null) {
            this.videoRawDataHelper.cleanUp();
        }
        mRTCConference = null;
    }

    public RTCAudioRawDataHelper getAudioRawDataHelper() {
        return this.audioRawDataHelper;
    }

    /**
     * A negative user id, or a call outside a conference, returns null without reaching native
     * code; the per-user share and video statistic getters below follow the same rule.
     */
    public AudioSessionStatisticInfo getAudioStatisticInfo(int userID) {
        return userID < 0 ? null : (!this.isInConference() ? null : this.getAudioStatisticInfoImpl(userID));
    }

    public RTCConAudioTestHelper getAudioTestHelper() {
        return this.audioTestHelper;
    }

    public RTCConfCmdChannelHelper getCmdChannelHelper() {
        return this.cmdChannelHelper;
    }

    public RTCConfAudioHelper getConfAudioHelper() {
        return this.confAudioHelper;
    }

    public RTCConChatHelper getConfChatHelper() {
        return this.chatHelper;
    }

    public RTCConfLiveStreamHelper getConfLiveStreamHelper() {
        return this.liveStreamHelper;
    }

    public RTCConfSessionHelper getConfSessionHelper() {
        return this.confSessionHelper;
    }

    public RTCConfShareHelper getConfShareHelper() {
        return this.confShareHelper;
    }

    public RTCConfUserHelper getConfUserHelper() {
        return this.confUserHelper;
    }

    public RTCConfVideoHelper getConfVideoHelper() {
        return this.confVideoHelper;
    }

    public RTCConfLiveTranscriptionHelper getLiveTranscriptionHelper() {
        return this.liveTranscriptionHelper;
    }

    public RTCConfNetworkHelper getNetworkHelper() {
        return this.networkHelper;
    }

    public RTCConfPhoneHelper getPhoneHelper() {
        return this.confPhoneHelper;
    }

    public RTCConfRecordingHelper getRecordingHelper() {
        return this.recordingHelper;
    }

    public RTCConfSessionInfo getSessionInfo() {
        return this.getSessionInfoImpl();
    }

    public RTCShareRawDataHelper getShareRawDataHelper() {
        return this.shareRawDataHelper;
    }

    public VideoSessionStatisticInfo getShareStatisticInfo(int userID) {
        return userID < 0 ? null : (!this.isInConference() ? null : this.getShareStatisticInfoImpl(userID));
    }

    public RTCVideoRawDataHelper getVideoRawDataHelper() {
        return this.videoRawDataHelper;
    }

    public VideoSessionStatisticInfo getVideoStatisticInfo(int userID) {
        return userID < 0 ? null : (!this.isInConference() ? null : this.getVideoStatisticInfoImpl(userID));
    }

    /**
     * A null or empty password is rejected with 7 before native code is reached; join uses the
     * same code for bad input.
     */
    public int inputMeetingPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            Logger.log("RTCConference", "input Meeting Password for null password");
            return 7;
        } else {
            return this.inputMeetingPasswordImpl(password);
        }
    }

    public boolean isAudioRawDataMemoryModeHeap() {
        return this.audioRawDataMemoryModeHeap;
    }

    public boolean isConfLeaveComplete() {
        return this.isConfLeaveComplete;
    }

    public boolean isInConference() {
        return this.isInConferenceImpl();
    }

    /**
     * Reports false outside a conference instead of asking native code; isShareLocked does the
     * same but also logs.
     */
    public boolean isSessionLocked() {
        if (!this.isInConference()) {
            return false;
        } else {
            return this.isSessionLockedImpl();
        }
    }

    public boolean isShareLocked() {
        if (!this.isInConference()) {
            Logger.log("RTCConference", "isShareLocked fail for not in conference");
            return false;
        } else {
            return this.isShareLockedImpl();
        }
    }

    public boolean isShareRawDataMemoryModeHeap() {
        return this.shareRawDataMemoryModeHeap;
    }

    public boolean isVideoRawDataMemoryModeHeap() {
        return this.videoRawDataMemoryModeHeap;
    }

    /**
     * Checks run in order: a null context or an empty session or user name returns 7, and an empty
     * token returns 1505. Only a complete context reaches the policy call and joinImpl.
     */
    public int join(JoinContext joinContext) {
        if (joinContext == null) {
            Logger.log("RTCConference", "join fail for null joinContext");
            return 7;
        } else if (TextUtils.isEmpty(joinContext.sessionName) || TextUtils.isEmpty(joinContext.userName)) {
            Logger.log("RTCConference", "join fail for empty session or user name");
            return 7;
        } else if (TextUtils.isEmpty(joinContext.token)) {
            Logger.log("RTCConference", "join fail for empty token");
            return 1505;
        } else {
            ZMPolicyDataHelper.a().a(64, true);
            return this.joinImpl(joinContext);
        }
    }

    /**
     * Ending the session for everyone is honoured only for the host. If my user is missing or is
     * not host, the flag is turned off and a plain leave is done instead.
     */
    public int leave(boolean hasToAllParticipant) {
        if (hasToAllParticipant) {
            CmmUser bMeHost = this.getConfUserHelper().getMyUser();
            if (bMeHost == null || !bMeHost.isHost()) {
                hasToAllParticipant = false;
            }
        }

        return this.leaveImpl(hasToAllParticipant);
    }

    /**
     * Returns 1 when not in a conference, or when the session is already in the requested state,
     * so lock(true) on a locked session changes nothing. Returns 2004 when my user is missing or
     * is not host. Only after these checks does lockSessionImpl run; lockShare below follows the
     * same order for share locking.
     */
    public int lockSession(boolean lock) {
        if (!this.isInConference()) {
            return 1;
        } else if (lock == this.isSessionLocked()) {
            return 1;
        } else {
            CmmUser user = this.getConfUserHelper().getMyUser();
            if (user != null && user.isHost()) {
                return this.lockSessionImpl(lock);
            } else {
                return 2004;
            }
        }
    }

    public int lockShare(boolean lock) {
        if (!this.isInConference()) {
            return 1;
        } else if (lock == this.isShareLocked()) {
            return 1;
        } else {
            CmmUser user = this.getConfUserHelper().getMyUser();
            if (user != null && user.isHost()) {
                return this.lockShareImpl(lock);
            } else {
                return 2004;
            }
        }
    }

    /**
     * Only the audio raw-data helper is stopped here.
     */
    public void onPrepareUnloadMeetingModule() {
        this.audioRawDataHelper.stop();
    }

    public void setAudioRawDataMemoryModeHeap(boolean audioRawDataMemoryModeHeap) {
        this.audioRawDataMemoryModeHeap = audioRawDataMemoryModeHeap;
    }

    public void setConfLeaveComplete(boolean confLeaveComplete) {
        this.isConfLeaveComplete = confLeaveComplete;
    }

    /**
     * Returns 4 for a null event UI. Otherwise the native layer receives eventUI's handle, and its
     * result is returned as is; initRTCConference treats 0 as success.
     */
    public int setEvent(RTCConferenceEventUI eventUI) {
        if (eventUI == null) {
            return 4;
        } else {
            long nativeHandle = eventUI.getNativeHandle();
            return this.setEventImpl(nativeHandle);
        }
    }

    public void setShareRawDataMemoryModeHeap(boolean shareRawDataMemoryModeHeap) {
        this.shareRawDataMemoryModeHeap = shareRawDataMemoryModeHeap;
    }

    public void setVideoRawDataMemoryModeHeap(boolean videoRawDataMemoryModeHeap) {
        this.videoRawDataMemoryModeHeap = videoRawDataMemoryModeHeap;
    }

    private native int cancelInputPasswordImpl();

    private native boolean canLeaveMeetingImpl();

    /**
     * The no-argument statistic getters return session-wide figures. Outside a conference each
     * logs a line and gives null.
     */
    public AudioSessionStatisticInfo getAudioStatisticInfo() {
        if (!this.isInConference()) {
            Logger.log("RTCConference", "getAudioStatisticInfo fail for not in conference");
            return null;
        } else {
            return this.getSessionAudioStatisticInfoImpl();
        }
    }

    public VideoSessionStatisticInfo getShareStatisticInfo() {
        if (!this.isInConference()) {
            Logger.log("RTCConference", "getShareStatisticInfo fail for not in conference");
            return null;
        } else {
            return this.getSessionShareStatisticInfoImpl();
        }
    }

    public VideoSessionStatisticInfo getVideoStatisticInfo() {
        if (!this.isInConference()) {
            Logger.log("RTCConference", "getVideoStatisticInfo fail for not in conference");
            return null;
        } else {
            return this.getSessionVideoStatisticInfoImpl();
        }
    }

    private native AudioSessionStatisticInfo getAudioStatisticInfoImpl(int userID);

    private native AudioSessionStatisticInfo getSessionAudioStatisticInfoImpl();

    private native VideoSessionStatisticInfo getSessionShareStatisticInfoImpl();

    private native VideoSessionStatisticInfo getSessionVideoStatisticInfoImpl();

    private native VideoSessionStatisticInfo getShareStatisticInfoImpl(int userID);

    private native VideoSessionStatisticInfo getVideoStatisticInfoImpl(int userID);

    private native int inputMeetingPasswordImpl(String password);

    private native boolean isInConferenceImpl();

    private native boolean isSessionLockedImpl();

    private native boolean isShareLockedImpl();

    private native int joinImpl(JoinContext joinContext);

    private native int leaveImpl(boolean hasToAllParticipant);

    private native int lockSessionImpl(boolean lock);

    private native int lockShareImpl(boolean lock);

    private native RTCConfSessionInfo getSessionInfoImpl();

    private native int setEventImpl(long nativeHandle);
}
