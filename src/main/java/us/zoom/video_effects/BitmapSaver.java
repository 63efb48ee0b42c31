package us.zoom.video_effects;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import us.zoom.internal.UtilWrapper;

/**
 * Utility class for saving bitmaps to disk.
 */
public class BitmapSaver {

    /**
     * Save a bitmap to a JPEG file.
     *
     * @param bitmap      The bitmap to save.
     * @param fullPathName The path of the target JPEG file.
     * @param quality     The compression quality (0 treated as 100).
     * @return true if saved successfully.
     */
    public static boolean saveAsJpeg(Bitmap bitmap, String fullPathName, int quality) {
        if (fullPathName == null) {
            return false;
        }
        // A quality of 0 is read as "unset" and saved at full quality. Every other value,
        // including a negative one, goes to compress unchanged.
        if (quality == 0) {
            quality = 100;
        }
        boolean compressed = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fullPathName);
            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        } catch (Exception e) {
            UtilWrapper.w("ImageUtil", e, "saveBitmapAsJPEG, save image failed");
        } finally {
            // Closing in finally releases the file handle even when compress throws. A failed
            // close is ignored, so the result reflects compress alone.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // False when the path is null, the file cannot be opened, or compress fails.
        return compressed;
    }
}
