// Stand-in for the ID-scanner SDK's scan outcome (com.microblink, not served by Maven Central).
package com.microblink.recognition;

public enum RecognitionSuccessType {
    UNSUCCESSFUL,
    PARTIAL,
    SUCCESSFUL,
    STAGE_SUCCESSFUL
}
