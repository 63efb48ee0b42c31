// Stand-in for the video SDK's native meeting engine (SDKEngine and the libraries behind the
// us.zoom.internal classes' `native` methods, not in the tree). The Robolectric shadows in
// stubs/src/test/java/us/zoom/internal/EngineShadows.java hand each native call here. It plays a
// session locally: joining makes the caller and one agent (the host) its participants; the caller's
// audio, video, camera and screen share are kept here and reported back through the callbacks the
// Java layer registers (RTCConferenceEventUI), on the main looper, as the engine's thread does;
// the agent starts the cloud recording once the caller is in, its greeting is what started live
// captions show, and chat messages come back as the session's messages.
package us.zoom.internal;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import us.zoom.internal.chat.RTCConfMessageItem;
import us.zoom.internal.user.CmmUser;
import us.zoom.internal.video.MediaDevice;

public class SDKEngine {
    public static final long AGENT_ID = 2;
    public static final String AGENT_NAME = "Agent";
    public static final String AGENT_GREETING = "Hello, I can see you now. How can I help?";
    /** The stand-in device the engine runs on, the same on every machine (there is no GL to ask). */
    public static final String DEVICE_ABI = "arm64-v8a";
    public static final String DEVICE_GPU = "ANGLE";
    public static final int DEVICE_CORES = 8;
    public static final int DEVICE_MEMORY_KB = 4 * 1024 * 1024;
    static final List<LiveTranscriptionLanguageImpl> SPOKEN = Arrays.asList(
            new LiveTranscriptionLanguageImpl(0, "English"), new LiveTranscriptionLanguageImpl(1, "Spanish"));

    public static final Map<Long, CmmUser> users = new LinkedHashMap<>();
    public static long myUserId;
    public static boolean inConference;
    public static boolean sharing;
    public static String cameraId;
    static boolean initialized;
    static boolean mirror = true;
    static String sessionName;
    static String sessionPassword;
    static LiveTranscriptionLanguageImpl spoken = SPOKEN.get(0);
    static boolean captions;
    static final List<LiveTranscriptionMessageInfoImpl> transcript = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static int initialize(RTCInitContext context) {
        if (context == null || context.domain == null) return 7;
        initialized = true;
        List<MediaDevice> cameras = getCameras();
        cameraId = cameras.isEmpty() ? null : cameras.get(0).getDeviceId();
        return 0;
    }

    public static void cleanup() {
        initialized = false;
        inConference = false;
        users.clear();
    }

    public static String getVersion() {
        return "stand-in";
    }

    /** The device's cameras, as the platform's camera service lists them. */
    static List<MediaDevice> getCameras() {
        List<MediaDevice> cameras = new ArrayList<>();
        try {
            CameraManager manager = SDKApplication.getInstance().getSystemService(CameraManager.class);
            for (String id : manager.getCameraIdList()) cameras.add(new MediaDevice(id, "Camera " + id));
        } catch (Exception e) {
            // no camera service: no cameras
        }
        return cameras;
    }

    public static boolean switchCamera() {
        List<MediaDevice> cameras = getCameras();
        if (cameras.size() < 2) return false;
        int index = 0;
        for (int i = 0; i < cameras.size(); i++) if (cameras.get(i).getDeviceId().equals(cameraId)) index = i;
        cameraId = cameras.get((index + 1) % cameras.size()).getDeviceId();
        return true;
    }

    private static RTCConferenceEventUI events() {
        return RTCConferenceEventUI.getInstance();
    }

    private static void post(Runnable event) {
        handler.post(event);
    }

    /** Calls one of the event UI's callbacks that only the engine calls. */
    private static void callback(String name, Class<?>[] types, Object... args) {
        try {
            Method method = RTCConferenceEventUI.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(events(), args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static List<Integer> ids(long... nodeIds) {
        List<Integer> list = new ArrayList<>();
        for (long id : nodeIds) list.add((int) id);
        return list;
    }

    public static int join(JoinContext context) {
        if (!initialized) return 1;
        users.clear();
        myUserId = 1;
        CmmUser me = new CmmUser(myUserId, context.userName, false);
        me.getAudioStatusObj().audioType = context.audioConnect ? 0 : 2;
        me.getAudioStatusObj().muted = context.audioMute || !context.audioConnect;
        me.getVideoStatusObj().sending = context.videoOn;
        CmmUser agent = new CmmUser(AGENT_ID, AGENT_NAME, true);
        agent.getAudioStatusObj().audioType = 0;
        agent.getAudioStatusObj().muted = false;
        users.put(myUserId, me);
        users.put(AGENT_ID, agent);
        sessionName = context.sessionName;
        sessionPassword = context.sessionPassword;
        captions = false;
        spoken = SPOKEN.get(0);
        transcript.clear();
        inConference = true;
        post(() -> events().onConferenceJoinNotification());
        post(() -> events().onUserJoinNotification(ids(myUserId, AGENT_ID)));
        // The agent records the call once the caller is in; the handle asks for consent.
        handler.postDelayed(() -> {
            if (inConference) callback("onCloudRecordingStatusNotification", new Class<?>[]{int.class, long.class}, 0, 1L);
        }, 1000);
        return 0;
    }

    public static int leave() {
        if (!inConference) return 1;
        inConference = false;
        sharing = false;
        post(() -> events().onConferenceLeftNotification());
        return 0;
    }

    public static RTCConfSessionInfo getSessionInfo() {
        RTCConfSessionInfo info = new RTCConfSessionInfo();
        if (!inConference) return info;
        info.sessionId = String.valueOf(Math.abs(sessionName.hashCode()));
        info.sessionName = sessionName;
        info.sessionPassword = sessionPassword == null ? "" : sessionPassword;
        info.sessionHostId = (int) AGENT_ID;
        info.sessionHostName = AGENT_NAME;
        return info;
    }

    /** The caller's audio: type 0 (VoIP) once started, 2 once stopped; muted or not. */
    public static int setAudio(int userId, long type, boolean muted) {
        CmmUser user = users.get((long) userId);
        if (!inConference || user == null || userId != myUserId) return 1;
        user.getAudioStatusObj().audioType = type;
        user.getAudioStatusObj().muted = muted;
        post(() -> events().onUserAudioStatusChangedNotification(ids(userId)));
        return 0;
    }

    public static boolean isMuted(int userId) {
        CmmUser user = users.get((long) userId);
        return user == null || user.getAudioStatusObj().muted;
    }

    public static long audioType(int userId) {
        CmmUser user = users.get((long) userId);
        return user == null ? 2 : user.getAudioStatusObj().audioType;
    }

    public static int setVideo(boolean on) {
        CmmUser me = users.get(myUserId);
        if (!inConference || me == null) return 1;
        me.getVideoStatusObj().sending = on;
        post(() -> events().onUserVideoStatusChangedNotification(ids(myUserId)));
        return 0;
    }

    public static int setMirror(boolean enabled) {
        mirror = enabled;
        return 0;
    }

    public static boolean isMirror() {
        return mirror;
    }

    public static int setShare(boolean on) {
        if (!inConference || sharing == on) return 1;
        sharing = on;
        post(() -> events().onUserShareStatusChangedNotification((int) myUserId, on ? 1 : 4));
        return 0;
    }

    /** The commands the caller sent over the command channel, which the agent got. */
    public static final List<String> agentCommands = new ArrayList<>();

    public static int sendCommand(long userId, String command) {
        if (!inConference) return 1;
        agentCommands.add(command);
        return 0;
    }

    /** The agent sends a command over the session's command channel (the centre's side). */
    public static void agentSendsCommand(String command) {
        post(() -> callback("onCommandReceived", new Class<?>[]{int.class, String.class}, (int) AGENT_ID, command));
    }

    /** A message to everyone comes back as the session's message, sent by the caller. */
    public static int sendChat(int receiverId, String content) {
        CmmUser me = users.get(myUserId);
        if (!inConference || me == null) return 1;
        RTCConfMessageItem item = new RTCConfMessageItem();
        item.messageId = UUID.randomUUID().toString();
        item.senderUserId = (int) myUserId;
        item.receiverUserId = receiverId;
        item.senderDisplayName = me.getScreenName();
        item.contect = content;
        item.timeStamp = System.currentTimeMillis() / 1000;
        item.isChattoAll = receiverId == 0;
        item.isSelfSend = true;
        post(() -> events().onChatNewMessageNotify(item));
        return 0;
    }

    /** Virtual backgrounds: none (type 0) or blurred (2); the chosen one is kept. */
    static final List<ZoomVideoSDKVirtualBackgroundItemImpl> backgrounds = Arrays.asList(
            new ZoomVideoSDKVirtualBackgroundItemImpl("", "None", 0, false),
            new ZoomVideoSDKVirtualBackgroundItemImpl("", "Blur", 2, false));
    static ZoomVideoSDKVirtualBackgroundItemImpl background = backgrounds.get(0);

    public static List<ZoomVideoSDKVirtualBackgroundItemImpl> getBackgrounds() {
        return new ArrayList<>(backgrounds);
    }

    public static ZoomVideoSDKVirtualBackgroundItemImpl getBackground() {
        return background;
    }

    public static int setBackground(int type) {
        if (type != 0 && type != 2) return 1;
        background = backgrounds.get(type == 0 ? 0 : 1);
        return 0;
    }

    public static boolean canStartCaptions() {
        return inConference;
    }

    public static int getCaptionStatus() {
        return captions ? 1 : 0;
    }

    public static List<LiveTranscriptionLanguageImpl> getSpokenLanguages() {
        return SPOKEN;
    }

    public static LiveTranscriptionLanguageImpl getSpokenLanguage() {
        return spoken;
    }

    public static int setSpokenLanguage(int id) {
        for (LiveTranscriptionLanguageImpl language : SPOKEN) {
            if (language.getLTTLanguageID() == id) {
                spoken = language;
                return 0;
            }
        }
        return 1;
    }

    public static int setTranslationLanguage(int id) {
        return id == SPOKEN.get(0).getLTTLanguageID() ? 0 : 1;
    }

    public static List<LiveTranscriptionMessageInfoImpl> getTranscript() {
        return new ArrayList<>(transcript);
    }

    /** Started captions show the agent's greeting as its transcribed words (3: complete). */
    public static int startCaptions() {
        if (!inConference || captions) return 1;
        captions = true;
        long time = System.currentTimeMillis();
        LiveTranscriptionMessageInfoImpl info = new LiveTranscriptionMessageInfoImpl(String.valueOf(time), AGENT_ID,
                AGENT_NAME, AGENT_GREETING, time / 1000, 3, true);
        transcript.add(info);
        post(() -> events().onLiveTranscriptionStatus(1));
        post(() -> events().onLiveTranscriptionMsgInfoReceived(info));
        return 0;
    }

    public static int stopCaptions() {
        if (!captions) return 1;
        captions = false;
        post(() -> events().onLiveTranscriptionStatus(0));
        return 0;
    }
}
