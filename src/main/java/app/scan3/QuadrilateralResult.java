package app.scan3;

import android.graphics.Matrix;

import com.microblink.geometry.Quadrilateral;

import detection.DetectionOverlayBase;

public final class QuadrilateralResult extends DetectionOverlayBase {

    public Quadrilateral quadrilateral;
    public Quadrilateral previousQuadrilateral;
    /** Maps the detector's frame coordinates onto the view; set with the detection. */
    public Matrix transform;

    /**
     * Only the current quadrilateral is built here; previousQuadrilateral stays null until a
     * caller assigns it.
     */
    public QuadrilateralResult(int detectionStatus, float[] detectionLocation, float[] document) {
        super(detectionStatus, detectionLocation);
        this.quadrilateral = new Quadrilateral(document);
    }
}
