/*
 * Pulls frames, thumbnails, video presence and duration from media files with
 * MediaMetadataRetriever and ThumbnailUtils, and writes bitmaps to disk through ImageUtils. Each
 * retriever is released in a finally block through releaseRetriever. Failures come back as false,
 * null or 0, not as exceptions. saveFrame and saveThumbnail pair an extraction with a save and
 * then recycle the bitmap.
 */
package us.zoom.contactscenter.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import java.io.File;
import java.io.IOException;

import us.zoom.contactscenter.ZoomCCInterface;

public class MediaUtils {
    private final static String TAG = "ZMMediaUtils";

    /**
     * Returns false when no frame could be extracted. Otherwise it returns the save result, and
     * the bitmap is recycled afterwards whether or not the save succeeded.
     */
    public static boolean saveFrame(String videoPath, String localPath, int quality) {
        Bitmap srcBmp = extractFrame(videoPath);
        if (srcBmp == null) {
            return false;
        }

        boolean ret = ImageUtils.saveBitmap(srcBmp, localPath, quality);
        if (!srcBmp.isRecycled()) {
            srcBmp.recycle();
        }

        return ret;
    }

    /**
     * True only when the retriever's has-video metadata equals "yes". A null or empty path, an
     * unreadable source or a missing key all give false.
     */
    public static boolean hasVideo(String path) {
        if (StringUtils.Companion.isNullOrEmpty(path))
            return false;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String hasVideoString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return StringUtils.Companion.equalsNullable("yes", hasVideoString);
        } catch (Exception e) {
            return false;
        } finally {
            releaseRetriever(retriever);
        }
    }

    public static boolean saveThumbnail(String videoPath, String localPath, int width, int height, int quality) {
        Bitmap srcBmp = createThumbnail(videoPath, width, height);
        if (srcBmp == null) {
            return false;
        }

        boolean ret = ImageUtils.saveBitmap(srcBmp, localPath, quality);
        if (!srcBmp.isRecycled()) {
            srcBmp.recycle();
        }

        return ret;
    }

    /**
     * Without a time, the retriever chooses a representative frame. Any exception leaves the
     * result null.
     */
    public static Bitmap extractFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap ret = null;

        try {
            retriever.setDataSource(videoPath);
            ret = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            releaseRetriever(retriever);
        }

        return ret;
    }

    /**
     * timeUs is in microseconds. Failures give null, as in the overload above.
     */
    public static Bitmap extractFrame(String videoPath, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap ret = null;

        try {
            retriever.setDataSource(videoPath);
            ret = retriever.getFrameAtTime(timeUs);
        } catch (Exception e) {
        } finally {
            releaseRetriever(retriever);
        }

        return ret;
    }

    /**
     * Returns null when the file does not exist. On Android Q and later, the File and Size
     * overload produces the thumbnail and may throw IOException, which also gives null. Earlier
     * versions take a MINI_KIND thumbnail and scale and crop it to width by height, recycling the
     * intermediate bitmap.
     */
    public static Bitmap createThumbnail(String videoPath, int width, int height) {
        File f = new File(videoPath);
        if (!f.exists()) {
            return null;
        }

        Bitmap ret = null;
        try {
            if (SdkVersionChecks.Companion.isAtLeastQ()) {
                ret = ThumbnailUtils.createVideoThumbnail(f, new Size(width, height), null);
            } else {
                ret = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (ret != null) ret = ThumbnailUtils.extractThumbnail(ret, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        } catch (IOException e) {
        }

        return ret;
    }

    /**
     * Reads the duration metadata in milliseconds through the application context. It is parsed as
     * an int, so a missing, empty or unparsable value, or any retriever failure, leaves 0.
     */
    public static long getVideoDuration(Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            retriever.setDataSource(ZoomCCInterface.INSTANCE.getApplication(), videoUri);
            String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!StringUtils.Companion.isNullOrEmpty(dur)) {
                duration = Integer.parseInt(dur);
            }
        } catch (Exception e) {
        } finally {
            releaseRetriever(retriever);
        }

        return duration;
    }

    /**
     * release can throw, and swallowing that here keeps the finally blocks from replacing the
     * value a caller was about to return.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }
}
