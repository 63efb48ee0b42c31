// Stand-in for the ID-scanner SDK's detected points of a frame (com.microblink, not served by Maven
// Central): their kind and their x, y pairs as fractions of the frame.
package com.microblink.metadata.detection.points;

public class DisplayablePointsDetection {
    public final PointsType f;
    public final float[] points;

    public DisplayablePointsDetection(PointsType type, float[] points) {
        this.f = type;
        this.points = points;
    }
}
