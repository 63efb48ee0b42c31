// Stand-in for the video SDK's engine-facing ZoomVideoSDKImpl. The tree's own ZoomVideoSDKImpl and
// the us.zoom.internal classes it drives wait in pending/: they run the SDK's native meeting engine,
// which is not rebuilt. This plays a session locally: joining makes the caller and one agent the
// participants and tells the listeners on the main looper; leaving ends it. The caller's audio,
// video, speaker, camera and screen share are kept locally and reported as the SDK reports them;
// the agent plays the remote side: it starts the cloud recording once the caller is in, and its
// greeting is what live captions show once they are started.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ZoomVideoSDKImpl extends ZoomVideoSDK {
    static final String AGENT_NAME = "Agent";

    private final List<ZoomVideoSDKDelegate> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private ZoomVideoSDKSession session;
    private ZoomVideoSDKUser mySelf;
    private ZoomVideoSDKUser agent;
    static final String AGENT_GREETING = "Hello, I can see you now. How can I help?";
    private Context appContext;
    private final ZoomVideoSDKUserHelper userHelper = new ZoomVideoSDKUserHelper() { };
    private final AudioHelper audioHelper = new AudioHelper();
    private final VideoHelper videoHelper = new VideoHelper();
    private final VirtualBackgroundHelper virtualBackgroundHelper = new VirtualBackgroundHelper();
    private final ShareHelper shareHelper = new ShareHelper();
    private final ZoomVideoSDKRecordingHelper recordingHelper = () -> session != null ? 0 : 1;
    private final ZoomVideoSDKChatHelper chatHelper = new ZoomVideoSDKChatHelper() { };

    ZoomVideoSDKImpl() {
    }

    @Override
    public int initialize(Context context, ZoomVideoSDKInitParams initParams) {
        if (context == null || initParams == null) return 1;
        appContext = context.getApplicationContext();
        initialized = true;
        return 0;
    }

    @Override
    public int cleanup() {
        initialized = false;
        return 0;
    }

    @Override
    public ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext context) {
        if (!initialized || context == null || context.sessionName == null || context.token == null) return null;
        mySelf = new ZoomVideoSDKUser(1, context.userName, false);
        agent = new ZoomVideoSDKUser(2, AGENT_NAME, true);
        boolean connect = context.audioOption != null && context.audioOption.connect;
        mySelf.audioStatus = new ZoomVideoSDKAudioStatus(connect
                ? ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP
                : ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None,
                context.audioOption != null && context.audioOption.mute);
        mySelf.videoStatus = new ZoomVideoSDKVideoStatus(context.videoOption != null && context.videoOption.localVideoOn);
        mySelf.liveTranscriptionHelper = new LiveTranscriptionHelper();
        agent.audioStatus = new ZoomVideoSDKAudioStatus(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP, false);
        ZoomVideoSDKUser self = mySelf;
        ZoomVideoSDKUser remote = agent;
        String name = context.sessionName;
        String password = context.sessionPassword;
        session = new ZoomVideoSDKSession() {
            @Override
            public ZoomVideoSDKUser getMySelf() {
                return self;
            }

            @Override
            public List<ZoomVideoSDKUser> getRemoteUsers() {
                return new ArrayList<>(Arrays.asList(remote));
            }

            @Override
            public String getSessionName() {
                return name;
            }

            @Override
            public String getSessionPassword() {
                return password;
            }
        };
        handler.post(() -> {
            for (ZoomVideoSDKDelegate l : new ArrayList<>(listeners)) {
                l.onSessionJoin();
                l.onUserJoin(userHelper, new ArrayList<>(Arrays.asList(mySelf, agent)));
            }
        });
        // The agent records the call; the consent handler carries no choice of its own here.
        handler.postDelayed(() -> {
            if (session == null) return;
            for (ZoomVideoSDKDelegate l : new ArrayList<>(listeners)) {
                l.onCloudRecordingStatus(ZoomVideoSDKRecordingStatus.Recording_Start, new ZoomVideoSDKRecordingConsentHandler() { });
            }
        }, 1000);
        return session;
    }

    @Override
    public boolean isInSession() {
        return session != null;
    }

    @Override
    public void addListener(ZoomVideoSDKDelegate listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(ZoomVideoSDKDelegate listener) {
        listeners.remove(listener);
    }

    @Override
    public int leaveSession(boolean isEnd) {
        if (session == null) return 1;
        shareHelper.sharingOut = false;
        session = null;
        handler.post(() -> {
            for (ZoomVideoSDKDelegate l : new ArrayList<>(listeners)) l.onSessionLeave();
        });
        return 0;
    }

    @Override
    public ZoomVideoSDKAudioHelper getAudioHelper() {
        return audioHelper;
    }

    @Override
    public ZoomVideoSDKAudioSettingHelper getAudioSettingHelper() {
        return null;
    }

    @Override
    public ZoomVideoSDKUserHelper getUserHelper() {
        return userHelper;
    }

    @Override
    public ZoomVideoSDKVideoHelper getVideoHelper() {
        return videoHelper;
    }

    @Override
    public ZoomVideoSDKShareHelper getShareHelper() {
        return shareHelper;
    }

    @Override
    public ZoomVideoSDKRecordingHelper getRecordingHelper() {
        return recordingHelper;
    }

    @Override
    public ZoomVideoSDKPhoneHelper getPhoneHelper() {
        return null;
    }

    @Override
    public ZoomVideoSDKChatHelper getChatHelper() {
        return chatHelper;
    }

    @Override
    public ZoomVideoSDKCmdChannel getCmdChannel() {
        return null;
    }

    @Override
    public ZoomVideoSDKLiveStreamHelper getLiveStreamHelper() {
        return null;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper() {
        return virtualBackgroundHelper;
    }

    @Override
    public ZoomVideoSDKSession getSession() {
        return session;
    }

    @Override
    public String getSDKVersion() {
        return "stand-in";
    }

    @Override
    public ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper() {
        return null;
    }

    private void tell(java.util.function.Consumer<ZoomVideoSDKDelegate> event) {
        handler.post(() -> {
            for (ZoomVideoSDKDelegate l : new ArrayList<>(listeners)) event.accept(l);
        });
    }

    /** The caller's audio: joined over the internet, muted or not; the speaker is kept locally. */
    private final class AudioHelper implements ZoomVideoSDKAudioHelper {
        private boolean speaker = true;

        private int setAudio(ZoomVideoSDKUser user, ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType type, boolean muted) {
            if (session == null || user != mySelf) return 1;
            user.audioStatus = new ZoomVideoSDKAudioStatus(type, muted);
            tell(l -> l.onUserAudioStatusChanged(this, new ArrayList<>(Arrays.asList(user))));
            return 0;
        }

        @Override
        public int startAudio() {
            return setAudio(mySelf, ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP, false);
        }

        @Override
        public int muteAudio(ZoomVideoSDKUser user) {
            return setAudio(user, user == null ? null : user.audioStatus.getAudioType(), true);
        }

        @Override
        public int unMuteAudio(ZoomVideoSDKUser user) {
            return setAudio(user, user == null ? null : user.audioStatus.getAudioType(), false);
        }

        @Override
        public boolean getSpeakerStatus() {
            return speaker;
        }

        @Override
        public void setSpeaker(boolean speaker) {
            this.speaker = speaker;
        }

        @Override
        public boolean canSwitchSpeaker() {
            return true;
        }

        @Override
        public int unSubscribe() {
            return 0;
        }
    }

    /** The caller's screen share: started with the capture permission's result, stopped on request. */
    private final class ShareHelper implements ZoomVideoSDKShareHelper {
        boolean sharingOut;

        @Override
        public int startShareScreen(android.content.Intent intent) {
            if (session == null || intent == null || sharingOut) return 1;
            sharingOut = true;
            ZoomVideoSDKUser self = mySelf;
            tell(l -> l.onUserShareStatusChanged(this, self, ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start));
            return 0;
        }

        @Override
        public int stopShare() {
            if (!sharingOut) return 1;
            sharingOut = false;
            ZoomVideoSDKUser self = mySelf;
            tell(l -> l.onUserShareStatusChanged(this, self, ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop));
            return 0;
        }

        @Override
        public boolean isSharingOut() {
            return sharingOut;
        }

        @Override
        public boolean isOtherSharing() {
            return false;
        }

        @Override
        public boolean isShareLocked() {
            return false;
        }
    }

    /**
     * Captions of the session, spoken in English (or Spanish, if chosen): started, they show the
     * agent's greeting as its transcribed words.
     */
    private final class LiveTranscriptionHelper implements ZoomVideoSDKLiveTranscriptionHelper {
        private final ILiveTranscriptionLanguage english = new ILiveTranscriptionLanguage() {
            @Override
            public String getLTTLanguageName() {
                return "English";
            }

            @Override
            public int getLTTLanguageID() {
                return 0;
            }
        };
        private final ILiveTranscriptionLanguage spanish = new ILiveTranscriptionLanguage() {
            @Override
            public String getLTTLanguageName() {
                return "Spanish";
            }

            @Override
            public int getLTTLanguageID() {
                return 1;
            }
        };
        private ILiveTranscriptionLanguage spoken = english;
        private boolean started;
        private final List<ILiveTranscriptionMessageInfo> history = new ArrayList<>();

        @Override
        public boolean canStartLiveTranscription() {
            return session != null;
        }

        @Override
        public List<ILiveTranscriptionLanguage> getAvailableSpokenLanguages() {
            return Arrays.asList(english, spanish);
        }

        @Override
        public List<ILiveTranscriptionLanguage> getAvailableTranslationLanguages() {
            return Arrays.asList(english);
        }

        @Override
        public ZoomVideoSDKLiveTranscriptionStatus getLiveTranscriptionStatus() {
            return started ? ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Start
                    : ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop;
        }

        @Override
        public int startLiveTranscription() {
            if (session == null || started) return 1;
            started = true;
            ZoomVideoSDKUser speaker = agent;
            long time = System.currentTimeMillis();
            ILiveTranscriptionMessageInfo info = new ILiveTranscriptionMessageInfo() {
                @Override
                public String getMessageID() {
                    return String.valueOf(time);
                }

                @Override
                public String getSpeakerName() {
                    return speaker.getUserName();
                }

                @Override
                public String getSpeakerID() {
                    return speaker.getUserID();
                }

                @Override
                public String getMessageContent() {
                    return AGENT_GREETING;
                }

                @Override
                public long getTimeStamp() {
                    return time / 1000;
                }

                @Override
                public ZoomVideoSDKLiveTranscriptionOperationType getMessageType() {
                    return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_Complete;
                }
            };
            tell(l -> l.onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Start));
            history.add(info);
            tell(l -> l.onLiveTranscriptionMsgInfoReceived(info));
            return 0;
        }

        @Override
        public ILiveTranscriptionLanguage getSpokenLanguage() {
            return spoken;
        }

        @Override
        public ILiveTranscriptionLanguage getTranslationLanguage() {
            return english;
        }

        @Override
        public boolean isAllowViewHistoryTranslationMessageEnabled() {
            return false;
        }

        @Override
        public int enableReceiveSpokenLanguageContent(boolean enable) {
            return 0;
        }

        @Override
        public boolean isReceiveSpokenLanguageContentEnabled() {
            return true;
        }

        @Override
        public int setSpokenLanguage(int spokenLangId) {
            for (ILiveTranscriptionLanguage language : getAvailableSpokenLanguages()) {
                if (language.getLTTLanguageID() == spokenLangId) {
                    spoken = language;
                    return 0;
                }
            }
            return 1;
        }

        @Override
        public int setTranslationLanguage(int transLangId) {
            return transLangId == english.getLTTLanguageID() ? 0 : 1;
        }

        @Override
        public int stopLiveTranscription() {
            if (!started) return 1;
            started = false;
            tell(l -> l.onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop));
            return 0;
        }

        @Override
        public List<ILiveTranscriptionMessageInfo> getHistoryTranslationMessageList() {
            return new ArrayList<>(history);
        }
    }

    /**
     * The camera preview on a view, the mirroring of the own video, the caller's video on or off and
     * the camera in use (front or back, of the device's cameras), kept locally.
     */
    private final class VideoHelper implements ZoomVideoSDKVideoHelper {
        private boolean frontCamera = true;

        private int setVideo(boolean on) {
            if (session == null) return 1;
            mySelf.videoStatus = new ZoomVideoSDKVideoStatus(on);
            ZoomVideoSDKUser self = mySelf;
            tell(l -> l.onUserVideoStatusChanged(this, new ArrayList<>(Arrays.asList(self))));
            return 0;
        }

        @Override
        public int startVideo() {
            return setVideo(true);
        }

        @Override
        public int stopVideo() {
            return setVideo(false);
        }

        @Override
        public boolean switchCamera() {
            if (getNumberOfCameras() < 2) return false;
            frontCamera = !frontCamera;
            return true;
        }

        @Override
        public boolean rotateMyVideo(int rotation) {
            return session != null;
        }

        @Override
        public int getNumberOfCameras() {
            if (appContext == null) return 0;
            try {
                android.hardware.camera2.CameraManager manager = appContext.getSystemService(android.hardware.camera2.CameraManager.class);
                return manager == null ? 0 : manager.getCameraIdList().length;
            } catch (Exception e) {
                return 0;
            }
        }

        private final List<ZoomVideoSDKVideoView> previews = new ArrayList<>();
        private boolean mirror = true;

        @Override
        public int startVideoCanvasPreview(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect) {
            if (view == null) return 1;
            previews.add(view);
            return 0;
        }

        @Override
        public int stopVideoCanvasPreview(ZoomVideoSDKVideoView view) {
            return previews.remove(view) ? 0 : 1;
        }

        @Override
        public boolean mirrorMyVideo(boolean enable) {
            mirror = enable;
            return true;
        }

        @Override
        public boolean isMirrorMyVideoEnabled() {
            return mirror;
        }
    }

    /** No background or a blurred one; the chosen item is kept locally. */
    private static final class VirtualBackgroundHelper implements ZoomVideoSDKVirtualBackgroundHelper {
        private final List<ZoomVideoSDKVirtualBackgroundItem> items = Arrays.asList(
                () -> ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None,
                () -> ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur);
        private ZoomVideoSDKVirtualBackgroundItem selected = items.get(0);

        @Override
        public List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList() {
            return items;
        }

        @Override
        public int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item) {
            if (!items.contains(item)) return 1;
            selected = item;
            return 0;
        }

        @Override
        public ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem() {
            return selected;
        }
    }
}
