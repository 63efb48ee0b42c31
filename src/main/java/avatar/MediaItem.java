package avatar;

/**
 * An avatar's picture: a file path or a contacts content address, and how it is cut (null: not
 * cut). Written from the photo picker's ImageLoaderUtil, its only reader.
 */
public class MediaItem {
    public String path;
    public CropInfo cropInfo;
}
