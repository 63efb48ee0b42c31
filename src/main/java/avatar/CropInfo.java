package avatar;

/**
 * How an avatar picture is cut before it shows: written from the photo picker's ImageLoaderUtil,
 * its only reader. The cut is {@code size * scale} pixels a side, of the shape {@code mode}
 * ({@link CropTransformation#MODE_SQUARE} or {@link CropTransformation#MODE_CIRCLE}) and anchored
 * by {@code type} ({@link CropTransformation#TYPE_TOP}, {@code _CENTER} or {@code _BOTTOM}).
 */
public class CropInfo {
    public boolean enabled;
    public int mode;
    public int type;
    public int size;
    public float scale = 1f;
}
