package app.core;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * A module the application hands to AppComponent, and the home of static image and helper
 * functions the app calls by this name.
 */
public final class CoilImageLoaders {
  /** Density-independent pixels in pixels, unrounded. */
  public static float dpToPx(Resources resources, float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
  }

  /**
   * The GetTelemetry answer's payload: the lock's telemetry events, which the SDK keeps and
   * uploads as they are; the whole buffer is read (GetEventsCommandParser checks it was).
   */
  public static IndexedBytes parse(byte[] bytes) {
    return new IndexedBytes(bytes.length, bytes);
  }
}
