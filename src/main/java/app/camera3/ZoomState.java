/*
 * Holds a fixed zoom range and the current ratio, and derives a linear zoom between 0 and 1
 * whenever a ratio is set. zoomRatio and linearZoom stay 0 until setZoomRatio is first called.
 */
package app.camera3;

public class ZoomState implements androidx.camera.core.ZoomState {

    public final float maxZoomRatio;
    public final float minZoomRatio;

    public float linearZoom;
    public float zoomRatio;

    public ZoomState(float maxZoomRatio, float minZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
    }

    public void setZoomRatio(float zoomRatio) {
        // Both bounds are inclusive, so a ratio equal to the minimum or maximum is accepted.
        if (zoomRatio > this.maxZoomRatio || zoomRatio < this.minZoomRatio) {
            throw new IllegalArgumentException(
                    "Requested zoomRatio " + zoomRatio + " is not within valid range ["
                            + this.minZoomRatio + " , " + this.maxZoomRatio + "]");
        }
        this.zoomRatio = zoomRatio;

        float linearZoom = 0f;
        float maxZoomRatio = this.maxZoomRatio;
        float minZoomRatio = this.minZoomRatio;
        // Equal bounds leave linearZoom at 0, which also avoids a zero denominator in the formula
        // below.
        if (maxZoomRatio != minZoomRatio) {
            // The endpoints are set exactly, so the maximum gives 1.0 and the minimum keeps 0,
            // free of float rounding from the formula.
            if (zoomRatio == maxZoomRatio) {
                linearZoom = 1.0f;
            } else if (zoomRatio != minZoomRatio) {
                // Interpolates on the reciprocals of the ratios, not on the ratios themselves. For
                // a range of 1 to 4, ratio 2 gives (1/2 - 1) / (1/4 - 1) = -0.5 / -0.75 ≈ 0.667,
                // not the 0.333 that linear interpolation would give.
                linearZoom = (1.0f / zoomRatio - 1.0f / minZoomRatio)
                        / (1.0f / maxZoomRatio - 1.0f / minZoomRatio);
            }
        }
        this.linearZoom = linearZoom;
    }


    @Override
    public float getZoomRatio() {
        return zoomRatio;
    }

    @Override
    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }

    @Override
    public float getMinZoomRatio() {
        return minZoomRatio;
    }

    @Override
    public float getLinearZoom() {
        return linearZoom;
    }
}
