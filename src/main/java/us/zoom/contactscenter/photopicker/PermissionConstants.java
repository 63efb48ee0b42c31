/*
 * Holds the request codes and permission groups used when asking for camera, storage and media
 * access. The distinct codes 1, 2 and 3 let a permission result be matched to its request.
 */
package us.zoom.contactscenter.photopicker;

import android.Manifest;

public class PermissionConstants {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_READ_MEDIA = 2;
    public static final int REQUEST_WRITE_STORAGE = 3;

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] WRITE_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] READ_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Raw permission strings, with the same names PhotoPermissions reads through
     * Manifest.permission.
     */
    public static final String[] READ_MEDIA_PERMISSIONS = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
    };
}
