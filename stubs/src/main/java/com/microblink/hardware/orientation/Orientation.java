// Stand-in for the ID-scanner SDK's device orientation (com.microblink, not served by Maven Central).
package com.microblink.hardware.orientation;

public enum Orientation {
  ORIENTATION_PORTRAIT,
  ORIENTATION_PORTRAIT_UPSIDE,
  ORIENTATION_LANDSCAPE_RIGHT,
  ORIENTATION_LANDSCAPE_LEFT,
  ORIENTATION_UNKNOWN
}
