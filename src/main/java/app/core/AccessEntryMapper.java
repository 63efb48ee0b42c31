package app.core;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers of the ID scanner's overlays.
 */
public final class AccessEntryMapper {
    private AccessEntryMapper() {}

    /** Whether the screen is in landscape, turned from the camera's portrait frame. */
    public static boolean isRotated(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
