/*
 * Supplies one callback for SurfaceHolder surfaces and one listener for TextureView surfaces.
 */
package app.camera4;

import android.view.SurfaceHolder;
import android.view.TextureView;

public interface SurfaceCallbacks {
    SurfaceHolder.Callback getSurfaceCallback();
    TextureView.SurfaceTextureListener getTextureListener();
}
