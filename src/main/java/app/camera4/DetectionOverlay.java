package app.camera4;

import com.microblink.geometry.Quadrilateral;
import com.microblink.view.recognition.DetectionStatus;

/**
 * The ID scanner's document outline over its camera view, as the scanner's quad detection moves
 * it (app.core.TaggedCallback's kind 14): the outline shown, the view's size and orientation it is
 * scaled to, the margins of the resting outline shown while no document is found, and the last
 * detection status. No view draws it yet.
 */
public class DetectionOverlay {
    public boolean active;
    public Quadrilateral currentQuad;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int orientation;
    public boolean scaleToView;
    public int viewWidth;
    public int viewHeight;
    public DetectionStatus status;

    /** Takes the status of the detection that placed currentQuad. */
    public void update(DetectionStatus status) {
        this.status = status;
    }
}
