// Stand-in for the video SDK's native libraries: Robolectric shadows of the us.zoom.internal classes'
// `native` methods, registered for the tests and the start command in robolectric.properties. Each
// hands its call to the stand-in engine, stubs/src/main/java/us/zoom/internal/SDKEngine.
package us.zoom.internal;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.internal.video.MediaDevice;

/**
 * Replaces the engine classes' native methods with Robolectric shadows that never load native
 * code: the event-sink shadows give the fixed handle 1 from nativeInit and do nothing on uninit,
 * while the conference, audio, video, share, chat, transcription and background shadows pass their
 * calls to SDKEngine's static methods. Several shadows also read SDKEngine's fields directly:
 * inConference, sharing and myUserId. Because of this, a join that goes through joinImpl changes
 * what isInConferenceImpl, canLeaveMeetingImpl, selectCameraImpl and rotateMyVideoImpl report.
 */
public class EngineShadows {
    /** The event sinks: a handle once created. */
    @Implements(RTCConferenceEventUI.class)
    public static class ConferenceEventUI {
        @Implementation
        protected long nativeInit() {
            return 1;
        }

        @Implementation
        protected void initThread() {
        }

        @Implementation
        protected void nativeUninit(long handle) {
        }
    }

    @Implements(RTCConfSessionEventUI.class)
    public static class SessionEventUI {
        @Implementation
        protected long nativeInit() {
            return 1;
        }

        @Implementation
        protected void nativeUninit(long handle) {
        }
    }

    @Implements(RTCConfVBEventUI.class)
    public static class VBEventUI {
        @Implementation
        protected long nativeInit() {
            return 1;
        }

        @Implementation
        protected void nativeUninit(long handle) {
        }

        @Implementation
        protected void setEvent(long handle) {
        }
    }

    @Implements(RTCVirtualSpeakerEventUI.class)
    public static class VirtualSpeakerEventUI {
        @Implementation
        protected long nativeInit() {
            return 1;
        }
    }

    @Implements(RTCConference.class)
    public static class Conference {
        @Implementation
        protected int setEventImpl(long handle) {
            return handle == 0 ? 4 : 0;
        }

        @Implementation
        protected int joinImpl(JoinContext context) {
            return SDKEngine.join(context);
        }

        @Implementation
        protected int leaveImpl(boolean end) {
            return SDKEngine.leave();
        }

        @Implementation
        protected boolean isInConferenceImpl() {
            return SDKEngine.inConference;
        }

        @Implementation
        protected boolean canLeaveMeetingImpl() {
            return SDKEngine.inConference;
        }

        @Implementation
        protected RTCConfSessionInfo getSessionInfoImpl() {
            return SDKEngine.getSessionInfo();
        }

        @Implementation
        protected VideoSessionStatisticInfo getVideoStatisticInfoImpl(int userId) {
            return new VideoSessionStatisticInfo();
        }

        @Implementation
        protected VideoSessionStatisticInfo getShareStatisticInfoImpl(int userId) {
            return new VideoSessionStatisticInfo();
        }
    }

    @Implements(RTCConfAudioHelper.class)
    public static class AudioHelper {
        @Implementation
        protected int startVoipImpl() {
            return SDKEngine.setAudio((int) SDKEngine.myUserId, 0, false);
        }

        @Implementation
        protected int stopVoipImpl() {
            return SDKEngine.setAudio((int) SDKEngine.myUserId, 2, true);
        }

        @Implementation
        protected int muteVoipImpl(int userId) {
            return SDKEngine.setAudio(userId, SDKEngine.audioType(userId), true);
        }

        @Implementation
        protected int unMuteVoipImpl(int userId) {
            return SDKEngine.setAudio(userId, SDKEngine.audioType(userId), false);
        }
    }

    @Implements(RTCConfVideoHelper.class)
    public static class VideoHelper {
        @Implementation
        protected int startSendImpl() {
            return SDKEngine.setVideo(true);
        }

        @Implementation
        protected int stopSendImpl() {
            return SDKEngine.setVideo(false);
        }

        @Implementation
        protected int getNumberOfCamerasImpl() {
            return SDKEngine.getCameras().size();
        }

        @Implementation
        protected List<MediaDevice> getCamListImpl() {
            return SDKEngine.getCameras();
        }

        @Implementation
        protected boolean switchCameraImpl() {
            return SDKEngine.switchCamera();
        }

        @Implementation
        protected boolean selectCameraImpl(String cameraId) {
            return SDKEngine.inConference && cameraId != null;
        }

        @Implementation
        protected int enableVideoMirrorImpl(boolean enabled) {
            return SDKEngine.setMirror(enabled);
        }

        @Implementation
        protected boolean isVideoMirrorEffectEnabledImpl() {
            return SDKEngine.isMirror();
        }

        @Implementation
        protected boolean rotateMyVideoImpl(int rotation, long handle) {
            return SDKEngine.inConference;
        }
    }

    @Implements(RTCConfShareHelper.class)
    public static class ShareHelper {
        @Implementation
        protected int startShareSessionImpl() {
            return SDKEngine.setShare(true);
        }

        @Implementation
        protected int stopShareImpl() {
            return SDKEngine.setShare(false);
        }

        @Implementation
        protected boolean isSharingOutImpl() {
            return SDKEngine.sharing;
        }

        @Implementation
        protected boolean isOtherSharingImpl() {
            return false;
        }

        @Implementation
        protected int sendRawDataImpl(long dataDesc, ByteBuffer dataBuffer, int dataLength, int width, int height) {
            return SDKEngine.sharing ? 0 : 1;
        }
    }

    @Implements(RTCConChatHelper.class)
    public static class ChatHelper {
        @Implementation
        protected int sendChatToAllImpl(String content) {
            return SDKEngine.sendChat(0, content);
        }

        @Implementation
        protected int sendChatToUserImpl(int receiverUserId, String content) {
            return SDKEngine.sendChat(receiverUserId, content);
        }
    }

    @Implements(RTCConfLiveTranscriptionHelper.class)
    public static class LiveTranscriptionHelper {
        @Implementation
        protected boolean canStartLiveTranscriptionImpl() {
            return SDKEngine.canStartCaptions();
        }

        @Implementation
        protected int startLiveTranscriptionImpl() {
            return SDKEngine.startCaptions();
        }

        @Implementation
        protected int stopLiveTranscriptionImpl() {
            return SDKEngine.stopCaptions();
        }

        @Implementation
        protected int getLiveTranscriptionStatusImpl() {
            return SDKEngine.getCaptionStatus();
        }

        @Implementation
        protected ArrayList<LiveTranscriptionLanguageImpl> getAvailableSpokenLanguagesImpl() {
            return new ArrayList<>(SDKEngine.getSpokenLanguages());
        }

        @Implementation
        protected ArrayList<LiveTranscriptionLanguageImpl> getAvailableTranslationLanguagesImpl() {
            return new ArrayList<>(SDKEngine.getSpokenLanguages().subList(0, 1));
        }

        @Implementation
        protected LiveTranscriptionLanguageImpl getSpokenLanguageImpl() {
            return SDKEngine.getSpokenLanguage();
        }

        @Implementation
        protected LiveTranscriptionLanguageImpl getTranslationLanguageImpl() {
            return SDKEngine.getSpokenLanguages().get(0);
        }

        @Implementation
        protected int setSpokenLanguageImpl(int language) {
            return SDKEngine.setSpokenLanguage(language);
        }

        @Implementation
        protected int setTranslationLanguageImpl(int language) {
            return SDKEngine.setTranslationLanguage(language);
        }

        @Implementation
        protected boolean isReceiveSpokenLanguageContentEnabledImpl() {
            return true;
        }

        @Implementation
        protected ArrayList<LiveTranscriptionMessageInfoImpl> getHistoryTranslationMessageListImpl() {
            return new ArrayList<>(SDKEngine.getTranscript());
        }
    }

    @Implements(RTCConfVBHelper.class)
    public static class VBHelper {
        @Implementation
        protected String getRunningABIImpl() {
            return SDKEngine.DEVICE_ABI;
        }

        @Implementation
        protected List<ZoomVideoSDKVirtualBackgroundItemImpl> getVirtualBackgroundItemListImpl() {
            return SDKEngine.getBackgrounds();
        }

        @Implementation
        protected ZoomVideoSDKVirtualBackgroundItemImpl getSelectedVirtualBackgroundItemImpl() {
            return SDKEngine.getBackground();
        }

        @Implementation
        protected int setVirtualBackgroundItemImpl(String imagePath, int type, int[] data, int w, int h) {
            return SDKEngine.setBackground(type);
        }
    }
}
