/*
 * Bridges the SDK's audio calls to the internal conference singleton. Mute, unmute, start, stop,
 * speaker and raw-data subscription each check RTCConference.getInstance() for null, returning 3
 * if it is null, and otherwise forward the call. A caller-supplied virtual mic and virtual speaker
 * are kept in fields, and three listener objects relay native events to them, doing nothing while
 * their target is null. The conference listener is registered in the constructor and clears both
 * fields and the delegate when the meeting module unloads, so setVirtualMic and setVirtualSpeaker
 * must be called again after that.
 */
package us.zoom.sdk;

import java.nio.ByteBuffer;

import org.webrtc.voiceengine.VoiceEnginContext;
import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCConferenceEventUI;
import us.zoom.internal.RTCVideoRawDataDelegate;
import us.zoom.internal.RTCVirtualSpeakerEventUI;
import us.zoom.internal.SDKApplication;

class AudioHelperImpl implements ZoomVideoSDKAudioHelper {

    /**
     * Set by setVirtualSpeaker. It is read by virtualSpeakerListener, and a non-null value also
     * counts toward canSwitchSpeaker.
     */
    private ZoomVideoSDKVirtualAudioSpeaker virtualSpeaker;
    /**
     * Set by setVirtualMic and reset to null when native registration fails, on error 2008 or on
     * unload. rawDataListener re-reads it on every event.
     */
    private ZoomVideoSDKVirtualAudioMic virtualMic;

    /**
     * Holds the delegate whose receive handle is registered natively as the virtual mic. It is
     * replaced on each non-null setVirtualMic and dropped when the mic is removed.
     */
    private RTCVideoRawDataDelegate rawDataDelegate;

    /**
     * Registered with RTCConferenceEventUI by the constructor for the lifetime of this helper.
     */
    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener conferenceEventListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onError(int i, int i1) {
            // error 2008 drops the virtual mic
            if (i == 2008) {
                virtualMic = null;
            }
        }

        @Override
        public void onPreprocessDataReceived(ByteBuffer byteBuffer, int i, int i1, int i2, long l) {

        }

        @Override
        public void onPrepareUnloadMeetingModule() {
            // The speaker, mic and delegate are all cleared on unload.
            virtualSpeaker = null;
            virtualMic = null;
            rawDataDelegate = null;
        }
    };

    /**
     * Given to each new RTCVideoRawDataDelegate in setVirtualMic, so that native mic lifecycle
     * events reach virtualMic.
     */
    public RTCVideoRawDataDelegate.SimpleRTCVideoRawDataListener rawDataListener = new RTCVideoRawDataDelegate.SimpleRTCVideoRawDataListener() {
        @Override
        public void onUninitialize() {
            // Both onUninitialize and onDeviceUninitialize end in the same onMicUninitialized
            // callback.
            if (virtualMic != null) {
                virtualMic.onMicUninitialized();
            }
        }

        @Override
        public void onDeviceInitialize(long l) {
            if (virtualMic != null) {
                // The native handle l is wrapped in a fresh sender on each initialize event, and
                // the mic pushes its audio through that sender.
                ZoomVideoSDKAudioRawDataSender sender = new ZoomVideoSDKAudioRawDataSender(l);
                virtualMic.onMicInitialize(sender);
            }
        }

        @Override
        public void onStartSendData() {
            if (virtualMic != null) {
                virtualMic.onMicStartSend();
            }
        }

        @Override
        public void onStopSendData() {
            if (virtualMic != null) {
                virtualMic.onMicStopSend();
            }
        }

        @Override
        public void onDeviceUninitialize() {
            if (virtualMic != null) {
                virtualMic.onMicUninitialized();
            }
        }
    };

    /**
     * Installed in RTCVirtualSpeakerEventUI only by setVirtualSpeaker with a non-null speaker.
     * Each callback wraps the buffer and the numeric arguments, in the order received, into a
     * ZoomVideoSDKAudioRawData.
     */
    public RTCVirtualSpeakerEventUI.VirtualSpeakerEventUIListener virtualSpeakerListener = new RTCVirtualSpeakerEventUI.VirtualSpeakerEventUIListener() {
        @Override
        public void onMixedAudioRawDataReceived(ByteBuffer byteBuffer, int i, int i1, int i2, long l) {
            if (virtualSpeaker != null) {
                ZoomVideoSDKAudioRawData aRawData = new ZoomVideoSDKAudioRawData(byteBuffer, i, i1, i2, l);
                virtualSpeaker.onVirtualSpeakerMixedAudioReceived(aRawData);
            }
        }

        @Override
        public void onOneWayAudioRawDataReceived(ByteBuffer byteBuffer, int i, int i1, int i2, int i3, long l) {
            if (virtualSpeaker != null) {
                ZoomVideoSDKAudioRawData aRawData = new ZoomVideoSDKAudioRawData(byteBuffer, i, i1, i2, l);
                // i3 is looked up as a user id in the current session. With no session the frame
                // is dropped, and the user passed on is whatever getUser returns for that id.
                ZoomVideoSDKSessionImpl session = (ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession();
                if (session != null) {
                    ZoomVideoSDKUser user = session.getUser(i3);
                    virtualSpeaker.onVirtualSpeakerOneWayAudioReceived(aRawData, user);
                }
            }
        }

        @Override
        public void onShareAudioRawDataReceived(ByteBuffer byteBuffer, int i, int i1, int i2, long l) {
            if (virtualSpeaker != null) {
                ZoomVideoSDKAudioRawData aRawData = new ZoomVideoSDKAudioRawData(byteBuffer, i, i1, i2, l);
                virtualSpeaker.onVirtualSpeakerShareAudioReceived(aRawData);
            }
        }
    };

    public AudioHelperImpl() {
        RTCConferenceEventUI.getInstance().addListener(conferenceEventListener);
    }

    @Override
    public boolean canSwitchSpeaker() {
        if (ZoomVideoSDK.getInstance().getSession() == null) {
            return false;
        }
        ZoomVideoSDKUser vmyself = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (vmyself == null) {
            return false;
        }
        ZoomVideoSDKAudioStatus zoomVideoSDKAudioStatus = vmyself.getAudioStatus();
        // Result is true only when three things hold: the local user's audio type is not None, the
        // selected player stream type is 0 or a virtual speaker is set, and telephony is reported
        // supported or an A2DP or SCO Bluetooth headset is present. Example: audio joined, stream
        // type 0, no telephony and no Bluetooth gives false.
        boolean isAudio = zoomVideoSDKAudioStatus.getAudioType() != ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None;
        boolean isBluetoothActive = VoiceEnginContext.getSelectedPlayerStreamType() == 0;
        boolean isAndroid7Up = VoiceEngineCompat.isFeatureTelephonySupported(SDKApplication.getInstance());
        boolean isA2DP = HeadsetUtil.getInstance().isBluetoothA2DP();
        boolean isBluetoothSpeaker = isA2DP || HeadsetUtil.getInstance().isBluetoothSCO();
        boolean isBluetoothAvailable = (isBluetoothActive || virtualSpeaker != null);
        return isBluetoothAvailable && (isAndroid7Up || isBluetoothSpeaker) && isAudio;
    }

    @Override
    public boolean getSpeakerStatus() {
        RTCConference rtcConf = RTCConference.getInstance();
        if (rtcConf == null) {
            return false;
        }
        // A headset connected without a mic forces false whatever the loudspeaker state is.
        if (HeadsetUtil.getInstance().isConnectedWithoutMic()) {
            return false;
        }
        return rtcConf.getConfSessionHelper().getAudioSessionMgr().getLoudSpeakerStatus();
    }

    @Override
    public int muteAudio(ZoomVideoSDKUser vuser) {
        // The conference is checked first, so a null user with no conference yields 3 rather than
        // 1.
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        if (vuser == null) {
            return 1;
        }
        return RTCConference.getInstance().getConfAudioHelper().muteVoip(vuser.getUserId());
    }

    @Override
    public int setSpeaker(boolean bOn) {
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        // Returns 1 whenever canSwitchSpeaker is false, so the same conditions govern both
        // methods.
        if (!canSwitchSpeaker()) {
            return 1;
        }
        return RTCConference.getInstance().getConfSessionHelper().getAudioSessionMgr().setLoudSpeakerStatus(bOn);
    }

    @Override
    public int startAudio() {
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        return RTCConference.getInstance().getConfAudioHelper().startVoip();
    }

    @Override
    public int stopAudio() {
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        return RTCConference.getInstance().getConfAudioHelper().stopVoip();
    }

    @Override
    public int subscribe() {
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        // Starts the audio raw-data helper; unSubscribe stops the same helper.
        return RTCConference.getInstance().getAudioRawDataHelper().start();
    }

    @Override
    public int unMuteAudio(ZoomVideoSDKUser vuser) {
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        if (vuser == null) {
            return 1;
        }
        return RTCConference.getInstance().getConfAudioHelper().unMuteVoip(vuser.getUserId());
    }

    @Override
    public int unSubscribe() {
        if (RTCConference.getInstance() == null) {
            return 3;
        }
        return RTCConference.getInstance().getAudioRawDataHelper().stop();
    }

    /**
     * Registers or, with null, removes the virtual mic. It returns 0, 3, 7 or a mapped native
     * code.
     */
    public int setVirtualMic(ZoomVideoSDKVirtualAudioMic mic) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            return 3;
        }
        // Passing the instance already set, including null when none is set, returns 7 without
        // touching native state.
        if (virtualMic == mic) {
            return 7;
        }

        // Assigned before native registration so the change takes effect at once, and reverted to
        // null below if registration fails.
        virtualMic = mic;

        int errorCode = 0;
        if (mic == null) {
            //remove virtual mic
            errorCode = conf.getAudioRawDataHelper().setVirtualAudioMic(0L);
            rawDataDelegate = null;
        } else {
            //set virtual mic
            rawDataDelegate = new RTCVideoRawDataDelegate(rawDataListener);
            // Native code uses the delegate's receive handle to deliver mic events to
            // rawDataListener.
            errorCode = conf.getAudioRawDataHelper().setVirtualAudioMic(rawDataDelegate.getRecevHandle());
        }

        // After a failure no mic is set, so later rawDataListener events are ignored.
        if (errorCode != 0) {
            virtualMic = null;
        }
        // Example: native 0 returns 0, and native 5 returns 6005. The early returns of 3 and 7 are
        // not shifted.
        return mapErrorCode(errorCode);
    }

    /**
     * option is passed unchanged to native registration in both the set and the remove case.
     */
    public int setVirtualSpeaker(ZoomVideoSDKVirtualAudioSpeaker speaker, int option) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            return 3;
        }
        if (virtualSpeaker == speaker) {
            return 7;
        }
        virtualSpeaker = speaker;

        int errorCode = 0;
        if (speaker == null) {
            //remove virtual speaker
            RTCVirtualSpeakerEventUI.getInstance().setSdkVirtualAudioSpeaker(null);
            errorCode = conf.getAudioRawDataHelper().setVirtualAudioSpeaker(0L, option);
        } else {
            //set virtual speaker
            RTCVirtualSpeakerEventUI.getInstance().setSdkVirtualAudioSpeaker(virtualSpeakerListener);
            // The native handle of the event UI is what routes native speaker audio back to
            // virtualSpeakerListener.
            errorCode = conf.getAudioRawDataHelper().setVirtualAudioSpeaker(RTCVirtualSpeakerEventUI.getInstance().getNativeHandle(), option);
        }
        return mapErrorCode(errorCode);
    }

    // non-zero native codes are shifted by 6000
    private int mapErrorCode(int errorCode) {
        if (errorCode == 0) {
            return errorCode;
        }
        return  errorCode + 6000;
    }
}
