// Stand-in for the video SDK's video texture (not in the tree).
package us.zoom.internal.video;

import android.content.Context;

public class SDKVideoTextureView extends ZPGLTextureView {
    public SDKVideoTextureView(Context context) {
        super(context);
    }
}
