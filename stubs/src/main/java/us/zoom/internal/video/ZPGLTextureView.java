// Stand-in for the video SDK's GL texture view (not in the tree): a plain texture view; the
// stand-in engine draws no video.
package us.zoom.internal.video;

import android.content.Context;
import android.view.TextureView;

public class ZPGLTextureView extends TextureView implements BaseSDKVideoView {
    private SDKVideoRender render;

    public ZPGLTextureView(Context context) {
        super(context);
    }

    public void setVideoRender(SDKVideoRender render) {
        this.render = render;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }
}
