package frame;

import android.media.Image;

/** Holds the camera Image an {@link ImageFrame} wraps; the planes are read from it. */
public final class ImagePlaneSource {
    public final Image image;

    public ImagePlaneSource(Image image) {
        this.image = image;
    }
}
