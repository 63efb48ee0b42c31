// Stand-in for the ID-scanner SDK's detected document outline (com.microblink, not served by Maven
// Central); the detector that would give one is not here.
package com.microblink.geometry;

public final class Quadrilateral {
  /** The four corners as x,y pairs. */
  public final float[] corners;

  public Quadrilateral(float[] corners) {
    this.corners = corners;
  }
}
