// Stand-in for the video SDK's renderer (not in the tree): it keeps the user and the aspect a view
// shows; the stand-in engine draws no video.
package us.zoom.internal.video;

public class SDKVideoRender {
    private final BaseSDKVideoView view;
    private final int id;
    private int userId = -1;
    private int aspectMode;

    public SDKVideoRender(BaseSDKVideoView view, int id) {
        this.view = view;
        this.id = id;
    }

    public boolean subscribeVideo(int userId, int type) {
        this.userId = userId;
        return true;
    }

    public boolean unSubscribeVideo() {
        if (userId < 0) return false;
        userId = -1;
        return true;
    }

    public void setVideoAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }
}
