package camera;

import app.camera4.ObjectPool;

import com.microblink.misavio.secured.ImageFrame;

/**
 * The frames the camera's images are handed on in, at most one per image the reader may hold at
 * once; a frame goes back to the pool when its image is released.
 */
public class ImageQueue {
    public final ObjectPool pool;
    public final SurfaceConfig config;

    public ImageQueue(int maxImages, SurfaceConfig config) {
        this.config = config;
        pool = new ObjectPool(() -> new ImageFrame(this), maxImages);
    }
}
