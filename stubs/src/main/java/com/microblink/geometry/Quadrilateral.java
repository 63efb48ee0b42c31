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

  public Quadrilateral(Point a, Point b, Point c, Point d) {
    this(new float[] {a.a_5, a.b, b.a_5, b.b, c.a_5, c.b, d.a_5, d.b});
  }

  /** A copy, colour and flag included. */
  public Quadrilateral a() {
    Quadrilateral copy = new Quadrilateral(a_5, b, c, d);
    copy.e = e;
    copy.f = f;
    return copy;
  }

  /**
   * Scales these corners, given as fractions of the frame, to a width by height view; for the
   * sideways orientations 1 and 9 the frame's axes are swapped, as the scanner's quad detection
   * maps a detected outline.
   */
  public void b(int width, int height, int orientation) {
    for (Point p : new Point[] {a_5, b, c, d}) {
      float x = p.a_5;
      p.a_5 = (orientation == 1 || orientation == 9 ? 1.0f - p.b : x) * width;
      p.b = (orientation == 1 || orientation == 9 ? x : p.b) * height;
    }
  }

  /**
   * Moves these corners to the resting outline: the frame less the given margins, in fractions of
   * each side of the view, taken on the frame's swapped axes for the sideways orientations 1 and 9.
   */
  public void c(double left, double top, double right, double bottom, int orientation) {
    boolean sideways = orientation == 1 || orientation == 9;
    float x0 = (float) (sideways ? top : left);
    float x1 = (float) (1 - (sideways ? bottom : right));
    float y0 = (float) (sideways ? right : top);
    float y1 = (float) (1 - (sideways ? left : bottom));
    a_5 = new Point(x1, y0);
    b = new Point(x0, y0);
    c = new Point(x1, y1);
    d = new Point(x0, y1);
  }
}
