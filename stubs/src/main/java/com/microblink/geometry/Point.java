// Stand-in for the ID-scanner SDK's point (com.microblink, not served by Maven Central): x in a_5,
// y in b, with the copy, in-place difference and sum its callers use.
package com.microblink.geometry;

public final class Point {
  public float a_5;
  public float b;

  public Point(float x, float y) {
    this.a_5 = x;
    this.b = y;
  }

  /** A copy of this point. */
  public Point c() {
    return new Point(a_5, b);
  }

  /** Subtracts the other point from this one, in place. */
  public void k(Point other) {
    a_5 -= other.a_5;
    b -= other.b;
  }

  /** A new point, the sum of this one and the other. */
  public Point m(Point other) {
    return new Point(a_5 + other.a_5, b + other.b);
  }

  /** Whether this point is the origin: a corner the detector left unset. */
  public boolean b() {
    return a_5 == 0 && b == 0;
  }

  /** A new point mirrored within a width by height box. */
  public Point e(float width, float height) {
    return new Point(width - a_5, height - b);
  }
}
