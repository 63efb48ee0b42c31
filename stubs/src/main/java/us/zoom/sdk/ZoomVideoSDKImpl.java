// Stand-in for the video SDK's engine-facing ZoomVideoSDKImpl. The tree's own ZoomVideoSDKImpl and
// the us.zoom.internal classes it drives wait in pending/: they run the SDK's native meeting engine,
// which is not rebuilt. This plays a session locally: joining makes the caller and one agent the
// participants and tells the listeners on the main looper; leaving ends it.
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
    private final ZoomVideoSDKUserHelper userHelper = new ZoomVideoSDKUserHelper() { };
    private final ZoomVideoSDKAudioHelper audioHelper = new ZoomVideoSDKAudioHelper() { };
    private final VideoHelper videoHelper = new VideoHelper();
    private final VirtualBackgroundHelper virtualBackgroundHelper = new VirtualBackgroundHelper();
    private final ZoomVideoSDKShareHelper shareHelper = new ZoomVideoSDKShareHelper() { };
    private final ZoomVideoSDKChatHelper chatHelper = new ZoomVideoSDKChatHelper() { };

    ZoomVideoSDKImpl() {
    }

    @Override
    public int initialize(Context context, ZoomVideoSDKInitParams initParams) {
        if (context == null || initParams == null) return 1;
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
        ZoomVideoSDKUser self = mySelf;
        session = () -> self;
        handler.post(() -> {
            for (ZoomVideoSDKDelegate l : new ArrayList<>(listeners)) {
                l.onSessionJoin();
                l.onUserJoin(userHelper, new ArrayList<>(Arrays.asList(mySelf, agent)));
            }
        });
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
        return null;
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

    /** The camera preview on a view and the mirroring of the own video, kept locally. */
    private static final class VideoHelper implements ZoomVideoSDKVideoHelper {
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
