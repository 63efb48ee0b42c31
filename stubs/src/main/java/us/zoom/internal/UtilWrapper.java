// Stand-in for the video SDK's utility wrapper (not in the tree): log, string and file helpers over
// the platform; the device it describes is the stand-in engine's (SDKEngine): an 8-core phone with
// 4 GB and an ANGLE GPU, the same on every machine the app runs on.
package us.zoom.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilWrapper {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Exception e, String msg) {
        Log.w(tag, msg, e);
    }

    public static void w(String tag, String format, int a, int b, int c) {
        Log.w(tag, format + " " + a + " " + b + " " + c);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /** The first run of digits in the text, or 0 when it has none. */
    public static int getFirstNumberInString(String s) {
        Matcher matcher = Pattern.compile("[0-9]+").matcher(safeString(s));
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }

    public static String getGPUVersion() {
        return SDKEngine.DEVICE_GPU;
    }

    public static int getCPUKernalNumbers() {
        return SDKEngine.DEVICE_CORES;
    }

    public static int getTotalMemorySizeInKB() {
        return SDKEngine.DEVICE_MEMORY_KB;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static String getTempPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** A file path for a file: or media-store content: address, else null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            Log.w("UtilWrapper", "getPathFromUri", e);
        }
        return null;
    }
}
