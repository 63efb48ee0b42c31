package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;

import java.io.File;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;

/**
 * The picker's checks of a picked item, named by a file path or by a content:/file: URI.
 */
public class PhotoPickerUtils {

    private static boolean isUri(String pathOrUri) {
        return pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:");
    }

    /** The item's size in bytes; 0 when it can't be read. */
    private static long sizeOf(Context context, String pathOrUri) {
        if (!isUri(pathOrUri)) {
            return new File(pathOrUri).length();
        }
        ZmFileUtils.FileInfo info = ZmFileUtils.Companion.fileInfo(context, Uri.parse(pathOrUri));
        return info == null ? 0 : info.getSize();
    }

    /** True when the item is no bigger than maxFileSize; a limit of 0 or less allows any size. */
    public static boolean isFileSizeAllowed(long maxFileSize, String pathOrUri) {
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (maxFileSize <= 0 || pathOrUri == null || context == null) {
            return true;
        }
        return sizeOf(context, pathOrUri) <= maxFileSize;
    }

    /** Tells the user that the picked item is over the limit, which it names. */
    public static void showFileSizeExceededDialog(ZMActivity activity, long maxFileSize) {
        new ZMCustomAlertDialog(activity)
                .setMessage(activity.getString(R.string.zm_picker_file_too_large,
                        Formatter.formatShortFileSize(activity, maxFileSize)))
                .setPositiveButton(activity.getString(R.string.zm_btn_ok), null)
                .show();
    }

    /** A picture, by its MIME type (a URI) or its extension (a path). */
    public static boolean isSupportedImage(String pathOrUri) {
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        String mimeType = isUri(pathOrUri) && context != null
                ? ZmFileUtils.Companion.getMimeType(context, Uri.parse(pathOrUri))
                : ZmMimeTypeUtils.Companion.getMimeTypeFromFileName(pathOrUri);
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** A URI is a video by its MIME type, a path by its extension. */
    public static boolean isVideo(String pathOrUri) {
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (isUri(pathOrUri) && context != null) {
            String mimeType = ZmFileUtils.Companion.getMimeType(context, Uri.parse(pathOrUri));
            return mimeType != null && mimeType.startsWith("video/");
        }
        return ZmMimeTypeUtils.Companion.isVideoFile(pathOrUri);
    }
}
