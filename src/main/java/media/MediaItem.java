package media;

import android.net.Uri;

/** A picture or video of the phone's gallery, as the photo picker lists and selects it. */
public class MediaItem {
    public final int id;
    public final String path;
    public final String name;
    /** The media store's content URI (Android 10 on), which the picker selects by. */
    public final Uri uri;
    public final boolean isVideo;
    public final long duration;
    public final long size;
    public final long dateTaken;

    public MediaItem(int id, String path, String name, Uri uri, boolean isVideo, long duration,
                     long size, long dateTaken) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.uri = uri;
        this.isVideo = isVideo;
        this.duration = duration;
        this.size = size;
        this.dateTaken = dateTaken;
    }
}
