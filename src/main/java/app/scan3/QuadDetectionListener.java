package app.scan3;

import frames.FrameSource;

/**
 * Told where in the frame the ID scanner found the document, and how well.
 */
public interface QuadDetectionListener extends FrameSource {
    void onQuadDetection(QuadrilateralResult quadrilateralResult);
}
