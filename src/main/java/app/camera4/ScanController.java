/*
 * Declares orientation, region-of-interest, timing and progress operations; ObjectPool calls
 * finish on acquire and reset on release.
 */
package app.camera4;

import android.graphics.RectF;

import com.microblink.hardware.orientation.Orientation;

public interface ScanController {
    void setOrientation(Orientation orientation);
    void reset();
    boolean isExpired(long l);
    void setRoi(RectF roi);
    void begin();
    long getStartTime();
    long getElapsed();
    double getProgress();
    void finish();
}
