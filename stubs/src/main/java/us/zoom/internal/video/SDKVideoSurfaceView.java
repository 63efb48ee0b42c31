// Stand-in for the video SDK's video surface (not in the tree).
package us.zoom.internal.video;

import android.content.Context;

public class SDKVideoSurfaceView extends ZPGLSurfaceView {
    public SDKVideoSurfaceView(Context context) {
        super(context);
    }
}
