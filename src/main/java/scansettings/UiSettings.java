package scansettings;

import android.os.Bundle;

/** A scan screen's settings, carried in the extras of the intent that starts it. */
public class UiSettings {
    public static final String CAMERA_SETTINGS = "com.microblink.uisettings.cameraSettings";
    public static final String THEME = "com.microblink.uisettings.theme";
    public static final String SHOW_OVER_LOCK_SCREEN = "com.microblink.uisettings.showOverLockScreen";
    public static final String FILTER_TOUCH_WHEN_OBSCURED = "com.microblink.uisettings.filterTouchWhenObscured";

    public final Bundle extras;

    public UiSettings(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }
}
