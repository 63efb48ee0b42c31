// Stand-in for the ID-scanner SDK's detected document outline (com.microblink, not served by Maven
// Central); the detector that would give one is not here.
package com.microblink.geometry;

public final class Quadrilateral {
  /** The four corners as x,y pairs. */
  public final float[] corners;
  /** The corners as points, in the order of corners. */
  public Point a_5;
  public Point b;
  public Point c;
  public Point d;
  /** The outline's colour. */
  public int e;
  /** Whether the outline marks a detected document. */
  public boolean f;

  public Quadrilateral() {
    this(new float[8]);
  }

  public Quadrilateral(float[] corners) {
    this.corners = corners;
    a_5 = new Point(corners[0], corners[1]);
    b = new Point(corners[2], corners[3]);
    c = new Point(corners[4], corners[5]);
    d = new Point(corners[6], corners[7]);
  }
}
