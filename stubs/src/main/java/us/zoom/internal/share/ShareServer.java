// Stand-in for the video SDK's view share (not in the tree): it keeps the shared view while the
// share runs; the stand-in engine sends no frames.
package us.zoom.internal.share;

import android.view.View;

public class ShareServer {
    private static final ShareServer instance = new ShareServer();
    private View view;

    public static ShareServer getInstance() {
        return instance;
    }

    public void setShareView(View view) {
        this.view = view;
    }

    public void endShare() {
        view = null;
    }
}
