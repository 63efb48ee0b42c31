// Stand-in for the video SDK's ZoomVideoSDKUser. The tree's own ZoomVideoSDKUser waits in pending/:
// it wraps the native meeting engine's user objects (us.zoom.internal), and that engine is not
// rebuilt. This one is a plain participant: an id, a name, whether it hosts, its audio and video
// state and its caption helper.
package us.zoom.sdk;

public class ZoomVideoSDKUser {
    private final int userId;
    private final String userName;
    private final boolean host;
    ZoomVideoSDKAudioStatus audioStatus = new ZoomVideoSDKAudioStatus(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None, false);
    ZoomVideoSDKVideoStatus videoStatus = new ZoomVideoSDKVideoStatus(true);
    ZoomVideoSDKLiveTranscriptionHelper liveTranscriptionHelper;

    public ZoomVideoSDKUser(int userId, String userName, boolean host) {
        this.userId = userId;
        this.userName = userName;
        this.host = host;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserID() {
        return String.valueOf(userId);
    }

    public String getUserName() {
        return userName;
    }

    public String getCustomIdentity() {
        return userName;
    }

    public boolean isHost() {
        return host;
    }

    public ZoomVideoSDKVideoStatus getVideoStatus() {
        return videoStatus;
    }

    public ZoomVideoSDKAudioStatus getAudioStatus() {
        return audioStatus;
    }

    public ZoomVideoSDKLiveTranscriptionHelper getLiveTranscriptionHelper() {
        return liveTranscriptionHelper;
    }
}
