/*
 * Builds a CursorLoader over the MediaStore Files table on external storage that returns image
 * rows, and optionally video and GIF rows, newest first. The constructor sets the projection, URI,
 * sort order and a selection. The selection's ? placeholders are matched by position to a separate
 * argument list, so both must be built in the same order.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import androidx.loader.content.CursorLoader;

public class MediaCursorLoader extends CursorLoader {

    /**
     * Instance field initializers run after super(context) returns, so this array is already
     * filled when the constructor passes it to setProjection.
     */
    public final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DURATION
    };

    public MediaCursorLoader(Context context, boolean showGif, boolean showVideo) {
        super(context);

        setProjection(projection);
        setUri(MediaStore.Files.getContentUri("external"));
        setSortOrder(MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

        // Videos are included only when the caller asks for them (the SDK's MediaSupport check is
        // not in the tree).
        boolean shouldShowVideo = showVideo;
        // The MEDIA_TYPE clause admits videos even when showVideo is false. The MIME clause then
        // drops them, because no video/% term is added.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")" +
                " AND (" +
                MediaStore.Files.FileColumns.MIME_TYPE + "=?" +
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" +
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? " +
                ((shouldShowVideo) ? "or " + MediaStore.Files.FileColumns.MIME_TYPE + " like ? " : "" ) +
                ((showGif) ? "or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" : "") +
                ")";
        setSelection(selection);

        // Arguments follow the placeholder order: jpeg, png, jpg, then video/% for the LIKE term,
        // then gif. For example, with showVideo false and showGif true there are four ?s, and the
        // arguments are image/jpeg, image/png, image/jpg, image/gif.
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add("image/jpeg");
        selectionArgs.add("image/png");
        selectionArgs.add("image/jpg");
        if (shouldShowVideo) {
            selectionArgs.add("video/%");
        }
        if (showGif) {
            selectionArgs.add("image/gif");
        }

        String[] selectionArgsArray = new String[selectionArgs.size()];
        selectionArgs.toArray(selectionArgsArray);
        setSelectionArgs(selectionArgsArray);

    }
}
