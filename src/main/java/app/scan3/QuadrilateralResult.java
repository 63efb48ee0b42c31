package app.scan3;

import com.microblink.geometry.Quadrilateral;

import detection.DetectionOverlayBase;

public final class QuadrilateralResult extends DetectionOverlayBase {

    public Quadrilateral quadrilateral;
    public Quadrilateral previousQuadrilateral;

    /**
     * Only the current quadrilateral is built here; previousQuadrilateral stays null until a
     * caller assigns it.
     */
    public QuadrilateralResult(int detectionStatus, float[] detectionLocation, float[] document) {
        super(detectionStatus, detectionLocation);
        this.quadrilateral = new Quadrilateral(document);
    }
}
