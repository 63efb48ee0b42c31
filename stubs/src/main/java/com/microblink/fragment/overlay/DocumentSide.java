// Stand-in for the ID-scanner SDK's document side (com.microblink, not served by Maven Central).
package com.microblink.fragment.overlay;

public enum DocumentSide {
    FIRST_SIDE,
    SECOND_SIDE
}
