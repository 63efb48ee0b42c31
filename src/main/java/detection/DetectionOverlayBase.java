/*
 * Adds a DetectionStatus to the point data kept by PointsHolder; the status is picked by index
 * into DetectionStatus.values(), so an out-of-range index throws.
 */
package detection;

import com.microblink.view.recognition.DetectionStatus;

import geometry.PointsHolder;

public abstract class DetectionOverlayBase
        extends PointsHolder {
    public DetectionStatus status;

    public DetectionOverlayBase(int detectionStatusIndex, float[] draggedPointInRealSurfaceCoords) {
        super(draggedPointInRealSurfaceCoords);
        this.status = DetectionStatus.values()[detectionStatusIndex];
    }
}
