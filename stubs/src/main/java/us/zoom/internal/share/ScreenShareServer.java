// Stand-in for the video SDK's screen capture (not in the tree): it keeps the capture permission's
// result while the share runs; the stand-in engine sends no frames.
package us.zoom.internal.share;

import android.content.Intent;

public class ScreenShareServer {
    private static final ScreenShareServer instance = new ScreenShareServer();
    private Intent permission;

    public static ScreenShareServer getInstance() {
        return instance;
    }

    public void prepare(Intent data, DesktopModeReceiver.DesktopModeListener listener) {
        permission = data;
    }

    public boolean isSharing() {
        return permission != null;
    }

    public void stopShare() {
        permission = null;
    }
}
