package model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import media.MediaItem;

/**
 * One folder (bucket) of the phone's gallery as the photo picker lists it: its id and name, its
 * cover, and its pictures and videos in the order the media store gave them.
 */
public class PhotoDirectory {
    public String id;
    public String name;
    public int mediaType;
    public String coverPath;
    public Uri coverUri;
    public final List<MediaItem> photoItems = new ArrayList<>();

    public void addItem(int id, String path, String title, long size, long dateTaken, Uri uri,
                        boolean isVideo, long duration) {
        photoItems.add(new MediaItem(id, path, title, uri, isVideo, duration, size, dateTaken));
    }

    public List<String> getPaths() {
        List<String> paths = new ArrayList<>(photoItems.size());
        for (MediaItem item : photoItems) {
            paths.add(item.path);
        }
        return paths;
    }

    /** Folders are the same when their bucket ids are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoDirectory && id != null && id.equals(((PhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
