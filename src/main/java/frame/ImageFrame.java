package frame;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.annotation.RecentlyNullable;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

import imagesource.ImageSource;

/**
 * Each constructor sets exactly one of bitmap and imageSource and leaves the other null. The
 * format value (-1 or YUV_420_888) tells which one is set.
 */
@Immutable
public class ImageFrame implements ImageSource {

    /**
     * Width of this frame.
     */
    public final int width;

    /**
     * Height of this frame.
     */
    public final int height;

    /**
     * Rotation of the image content.
     */
    public final int rotation;

    /**
     * Object that encapsulates image data as Image object.
     */
    public volatile ImagePlaneSource imageSource;

    /**
     * Object that encapsulates image data as Bitmap object.
     */
    public volatile Bitmap bitmap;

    /**
     * Image format. If this image is wrapping the {@link Bitmap} object, format equals -1; if it is
     * wrapping an {@link Image}, format equals {@link ImageFormat#YUV_420_888}.
     */
    public final int format;

    /**
     * Constructor that creates an instance of {@code ImageFrame} by wrapping a {@link Bitmap}
     * instance.
     *
     * @param bitmap   {@link Bitmap} instance to wrap.
     * @param rotation rotation of wrapped image.
     */
    public ImageFrame(Bitmap bitmap, int rotation) {
        // A null bitmap throws NullPointerException here, before width and height are read from
        // it.
        Objects.requireNonNull(bitmap, "null reference");
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        this.rotation = rotation;
        this.format = -1;
    }

    /**
     * Constructor that creates an instance of {@code ImageFrame} by wrapping an {@link Image}
     * instance.
     *
     * @param mediaImage {@link Image} instance to wrap.
     * @param width      Width of frame that backs this object.
     * @param height     Height of frame that backs this object.
     * @param rotation   Rotation of frame that backs this object.
     */
    public ImageFrame(Image mediaImage, int width, int height, int rotation) {
        // There is no null check on mediaImage. Width and height come from the caller, not from
        // the image.
        imageSource = new ImagePlaneSource(mediaImage);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        format = ImageFormat.YUV_420_888;
    }

    /**
     * Gets the planes of the wrapped {@link Image}. If this frame wraps a {@link Bitmap} instead,
     * this method returns {@code null}.
     *
     * @return {@link Image} planes, or {@code null}.
     */
    @RecentlyNullable
    public Image.Plane[] getPlanes() {
        // Frames built from a Bitmap leave imageSource null, so they have no planes to return.
        if (imageSource == null) {
            return null;
        }
        return imageSource.image.getPlanes();
    }
}
