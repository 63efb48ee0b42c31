package camera;

/**
 * How the camera's frames are laid out: their size and image format.
 */
public class SurfaceConfig {
    public final int width;
    public final int height;
    public final int format;

    public SurfaceConfig(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
