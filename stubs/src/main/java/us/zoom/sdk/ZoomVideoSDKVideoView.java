// Stand-in for the video SDK's ZoomVideoSDKVideoView, whose first-commit copy waits in pending/:
// it draws through the SDK's native renderer (us.zoom.internal.video), which is not rebuilt. A
// plain surface the preview and call screens can place; nothing is drawn on it.
package us.zoom.sdk;

import android.content.Context;
import android.view.SurfaceView;

public class ZoomVideoSDKVideoView extends SurfaceView {
    public ZoomVideoSDKVideoView(Context context, boolean transparent) {
        super(context);
    }
}
