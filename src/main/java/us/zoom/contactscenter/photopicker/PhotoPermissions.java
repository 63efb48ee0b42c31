/*
 * Checks runtime permissions for reading media, writing storage and using the camera. When one is
 * missing, each method starts the system request and returns false, and the caller waits for the
 * result callback. That callback arrives on the activity for reads and on the fragment for the
 * other two, keyed by the PermissionConstants request codes.
 */
package us.zoom.contactscenter.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import us.zoom.contactscenter.util.SdkVersionChecks;

public class PhotoPermissions {

    public static boolean checkReadPermission(Activity activity) {
        // When isAtLeastT holds, both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted.
        // Otherwise READ_EXTERNAL_STORAGE alone is enough.
        if (SdkVersionChecks.Companion.isAtLeastT()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // Both branches request with REQUEST_READ_MEDIA, so one result handler serves either
            // permission set.
            ActivityCompat.requestPermissions(activity,
                    PermissionConstants.READ_MEDIA_PERMISSIONS,
                    PermissionConstants.REQUEST_READ_MEDIA);
            return false;
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }

            ActivityCompat.requestPermissions(activity,
                    PermissionConstants.READ_STORAGE_PERMISSIONS,
                    PermissionConstants.REQUEST_READ_MEDIA);
            return false;
        }
    }

    public static boolean requestWriteStoragePermission(Fragment fragment) {
        boolean result = ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!result) {
            fragment.requestPermissions(PermissionConstants.WRITE_STORAGE_PERMISSIONS, PermissionConstants
                    .REQUEST_WRITE_STORAGE);
        }
        return result;
    }

    public static boolean requestCameraPermission(Fragment fragment) {
        // Only CAMERA decides the return value, while the request asks for every entry of
        // CAMERA_PERMISSIONS, including write storage.
        boolean result = ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission
                .CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!result) {
            fragment.requestPermissions(PermissionConstants.CAMERA_PERMISSIONS, PermissionConstants.REQUEST_CAMERA);
        }
        return result;
    }
}
