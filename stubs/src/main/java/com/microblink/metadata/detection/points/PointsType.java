// Stand-in for the ID-scanner SDK's kinds of detection points (com.microblink, not served by Maven
// Central).
package com.microblink.metadata.detection.points;

public enum PointsType {
    MRTD_DETECTION
}
