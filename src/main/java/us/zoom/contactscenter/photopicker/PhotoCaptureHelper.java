/*
 * Prepares a camera capture request whose output goes to a timestamped JPEG in the public Pictures
 * directory, and remembers that file's path. Callers build the intent with createCaptureIntent and
 * launch it. Afterwards they can read getPhotoPath or call galleryAddPic to have the media scanner
 * index the file. The path is saved to and restored from a Bundle so that it survives activity
 * recreation while the camera app is open.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import us.zoom.contactscenter.util.AppUtil;
import us.zoom.contactscenter.util.BroadcastUtils;

public class PhotoCaptureHelper {

    public static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final String PHOTO_PATH_KEY = "mCurrentPhotoPath";
    /**
     * Absolute path of the last file created for a capture. It is null until createCaptureIntent
     * creates a file or a saved state restores the path.
     */
    private String photoPath;

    private Context context;

    public PhotoCaptureHelper(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        // The fixed English locale keeps the digits ASCII, so the yyyyMMdd_HHmmss pattern always
        // gives a name of JPEG_, then 15 characters, then .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last directory level. If the directory neither exists nor can be
        // made, an IOException is thrown and photoPath keeps its old value.
        if (file.exists() || file.mkdir()) {
            File image = new File(file, imageFileName);
            photoPath = image.getAbsolutePath();
            return image;
        }
        throw new IOException();
    }

    public void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Nothing is scanned until a capture path exists.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        try {
            BroadcastUtils.sendBroadcast(context, mediaScanIntent);
        } catch (Exception ignored) {
        }
    }


    public Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            Uri photoURI = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(context.getApplicationContext(),
                        AppUtil.Companion.getFileProviderAuthority(),
                        photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            if (photoURI != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
        }
        // When no camera activity resolves, the intent is returned without EXTRA_OUTPUT and no
        // file is created.
        return takePictureIntent;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void onSaveInstanceState(Bundle outState) {
        // check if there is a photo
        if (null != outState && photoPath != null) {
            outState.putString(PHOTO_PATH_KEY, photoPath);
        }
    }

    /**
     * photoPath is replaced only when the key is present, so a state saved before any capture
     * leaves it unchanged.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(PHOTO_PATH_KEY)) {
            photoPath = savedInstanceState.getString(PHOTO_PATH_KEY);
        }
    }
}
