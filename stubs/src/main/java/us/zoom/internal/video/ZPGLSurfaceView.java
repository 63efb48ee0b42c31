// Stand-in for the video SDK's GL surface view (not in the tree): a plain surface; the stand-in
// engine draws no video.
package us.zoom.internal.video;

import android.content.Context;
import android.view.SurfaceView;

public class ZPGLSurfaceView extends SurfaceView implements BaseSDKVideoView {
    private SDKVideoRender render;

    public ZPGLSurfaceView(Context context) {
        super(context);
    }

    public void setVideoRender(SDKVideoRender render) {
        this.render = render;
    }
}
