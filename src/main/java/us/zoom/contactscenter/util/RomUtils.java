package us.zoom.contactscenter.util;

import android.os.Build;

import java.lang.reflect.Method;

/** Which vendor system the device runs, as the status bar's dark mode needs to know. */
public final class RomUtils {
    private RomUtils() {}

    /** The MIUI version code from the system properties, or -1 on another system. */
    public static int getMiuiVersion() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return Integer.parseInt((String) get.invoke(null, "ro.miui.ui.version.code"));
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
