package us.zoom.contactscenter.photopicker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.im.view.dialog.SimpleMessageDialog;
import us.zoom.contactscenter.util.ActivityStartHelper;
import us.zoom.contactscenter.util.StorageUtils;
import us.zoom.contactscenter.util.StringUtils;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;

/**
 * Size and type checks for picked files, plus the dialogs that report a rejection. Paths may be
 * content: or file: URI strings under scoped storage, or plain file paths otherwise.
 */
public class FileRestrictionUtils {
    private static final String TAG = "ZmIMUtils";

    // 50M
    public static final long MAX_DOWNLOAD_SIZE = 50 * 1024 * 1024L;

    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * A maxSize of zero or less means the caller set no limit, so MAX_DOWNLOAD_SIZE (50 * 1024 *
     * 1024 = 52,428,800 bytes) applies. A size exactly equal to the limit passes.
     */
    public static boolean isWithinSizeLimit(long maxSize, long size) {
        if (maxSize <= 0) {
            return size <= MAX_DOWNLOAD_SIZE;
        }
        return size <= maxSize;
    }

    public static void showFileSizeDialog(FragmentActivity activity, long limit) {
        if (activity == null) {
            return;
        }
        // Integer division rounds down. 52,428,800 shows as 50, and a 1.5 MB limit (1,572,864)
        // shows as 1.
        long limitSizeMB = limit / (1024 * 1024);
        String content = activity.getString(R.string.zm_mm_retriction_download_file_size_311833, limitSizeMB);
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(content);
        dialog.show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Only a non-empty type passes. The activity and path arguments do not affect the result.
     */
    public static boolean isMimeTypeAllowed(FragmentActivity activity, String mimeType, String filePath) {
        return !StringUtils.Companion.isNullOrEmpty(mimeType);
    }

    public static boolean isFileAllowed(FragmentActivity activity, String mimeType, String localPath, boolean isPbxMms) {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        // The empty-path check runs first, so a PBX MMS file still needs a path.
        if (isPbxMms) {
            return true;
        }
        // The result depends only on the type detected from localPath. An empty detection rejects
        // the file.
        return isMimeTypeAllowed(activity, getMimeType(localPath), mimeType);
    }

    /**
     * Under scoped storage the type comes from the first of these that works: the FileInfo
     * description, the extension of the resolved path, or the ContentResolver type. Otherwise it
     * is the extension of an existing regular file. Returns "" when nothing matches.
     */
    private static String getMimeType(String localPath) {
        String mimeType = "";
        if (TextUtils.isEmpty(localPath)) {
            return mimeType;
        }
        if (StorageUtils.Companion.isScopedStorage()) {
            ZmFileUtils.Companion companion = ZmFileUtils.Companion;
            ZoomCCInterface zoomInterface = ZoomCCInterface.INSTANCE;
            Uri uri = Uri.parse(localPath);
            ZmFileUtils.FileInfo fileInfo = companion.fileInfo(zoomInterface.getApplication(), uri);
            if (fileInfo != null) {
                mimeType = fileInfo.getMimeType();
            }
            if (!StringUtils.Companion.isNullOrEmpty(mimeType)) {
                return mimeType;
            }
            String path = companion.getPathFromUri(zoomInterface.getApplication(), Uri.parse(localPath));
            if (!StringUtils.Companion.isNullOrEmpty(path)) {
                return ZmMimeTypeUtils.Companion.getMimeTypeFromFileName(path);
            }
            ContentResolver contentResolver = zoomInterface.getApplication().getContentResolver();
            // getType can return null for an unknown URI, and that null is passed on as is.
            mimeType = contentResolver.getType(Uri.parse(localPath));
            return ZmMimeTypeUtils.Companion.normalizeMimeType(mimeType);
        }
        File file = new File(localPath);
        String name = file.getName();
        if (!StringUtils.Companion.isNullOrEmpty(name) && file.exists() && file.isFile()) {
            return ZmMimeTypeUtils.Companion.getMimeTypeFromFileName(name) != null ?
                    ZmMimeTypeUtils.Companion.getMimeTypeFromFileName(name) : mimeType;
        }
        return mimeType;
    }

    /**
     * A size of zero means the size is unknown or the file is empty. Either way the file is
     * rejected before the limit is checked.
     */
    public static boolean isFileWithinLimit(long maxSize, String filePath) {
        long fileSize = getFileSize(filePath);
        if (fileSize <= 0) {
            return false;
        }
        return isWithinSizeLimit(maxSize, fileSize);
    }

    /**
     * Under scoped storage the size comes from the first of these that is positive: the FileInfo
     * size, the length of the resolved path, or the "_size" column of the provider. Returns 0 when
     * none is.
     */
    private static long getFileSize(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return 0;
        }
        if (StorageUtils.Companion.isScopedStorage()) {
            ZmFileUtils.Companion companion = ZmFileUtils.Companion;
            ZoomCCInterface zoomInterface = ZoomCCInterface.INSTANCE;
            Uri uri = Uri.parse(localPath);
            ZmFileUtils.FileInfo fileInfo = companion.fileInfo(zoomInterface.getApplication(), uri);
            long fileSize = fileInfo == null ? 0 : fileInfo.getSize();
            if (fileSize <= 0) {
                String path = companion.getPathFromUri(zoomInterface.getApplication(), Uri.parse(localPath));
                StringUtils.Companion stringUtils = StringUtils.Companion;
                File file = new File(stringUtils.nullToEmpty(path));
                // File.length() is 0 for a missing file, so an unresolvable path falls through to
                // the provider query.
                if (!stringUtils.isNullOrEmpty(path) && file.length() > 0) {
                    return file.length();
                }
                ContentResolver contentResolver = zoomInterface.getApplication().getContentResolver();
                Cursor query = contentResolver.query(Uri.parse(localPath), new String[]{"_size"}, null, null);
                if (query != null) {
                    try {
                        // On an empty cursor moveToFirst fails, getLong then throws, and the catch
                        // returns the earlier fileSize.
                        query.moveToFirst();
                        int columnIndexOrThrow = query.getColumnIndexOrThrow("_size");
                        return query.getLong(columnIndexOrThrow);
                    } catch (Exception e) {
                        return fileSize;
                    } finally {
                        // Runs on every exit from the try block, including the return of the
                        // value, so the cursor is always closed.
                        query.close();
                    }
                }
                return fileSize;
            }
            return fileSize;
        }
        File file2 = new File(localPath);
        if (file2.exists() && file2.isFile()) {
            return file2.length();
        }
        return 0;
    }

    public static void showRestrictionDialog(FragmentActivity activity) {
        showRestrictionDialog(activity, true);
    }

    private static void showRestrictionDialog(FragmentActivity activity, boolean isDownload) {
    }

    public static void showUnsupportedTypeDialog(FragmentActivity activity) {
        showRestrictionDialog(activity, false);
    }

    public static void showFileTypeDialog(FragmentActivity activity, String fileName) {
        showFileTypeDialog(activity, fileName, true);
    }

    /**
     * isUpload picks the upload or download wording. An empty file name shows no dialog.
     */
    private static void showFileTypeDialog(FragmentActivity activity, String fileName, boolean isUpload) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        String tips = activity.getString(
                isUpload ? R.string.zm_mm_retriction_upload_file_type_311833 : R.string.zm_mm_retriction_download_file_type_311833,
                fileName);
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(tips);
        dialog.show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Failures to start the activity are ignored. If no app handles the URI, nothing is shown.
     */
    public static void openFile(Context context, String localPath) {
        if (context == null || StringUtils.Companion.isNullOrEmpty(localPath)) {
            return;
        }
        Uri uri = Uri.parse(localPath);
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        try {
            ActivityStartHelper.startActivity(context, intent);
        } catch (Exception e) {
        }
    }

    /**
     * URI strings are classified by their resolved MIME type. Plain paths are classified by the
     * file name.
     */
    public static boolean isVideoFile(String localPath) {
        if (StringUtils.Companion.isNullOrEmpty(localPath)) {
            return false;
        }
        boolean isVideo = false;
        if (localPath.startsWith("content:") || localPath.startsWith("file:")) {
            String mimeType = ZmFileUtils.Companion.getMimeType(ZoomCCInterface.INSTANCE.getApplication(), Uri.parse(localPath));
            if (!StringUtils.Companion.isNullOrEmpty(mimeType) && mimeType.startsWith("video/")) {
                isVideo = true;
            }
        } else {
            isVideo = ZmMimeTypeUtils.Companion.isVideoFile(localPath);
        }
        return isVideo;
    }
}
