// Stand-in for the ID-scanner SDK's device orientation (com.microblink, not served by Maven Central).
package com.microblink.hardware.orientation;

public enum Orientation {
  ORIENTATION_PORTRAIT(false),
  ORIENTATION_PORTRAIT_UPSIDE(false),
  ORIENTATION_LANDSCAPE_RIGHT(true),
  ORIENTATION_LANDSCAPE_LEFT(true),
  ORIENTATION_UNKNOWN(false);

  /** Whether the device lies on its side. */
  public final boolean b;

  Orientation(boolean landscape) {
    b = landscape;
  }
}
