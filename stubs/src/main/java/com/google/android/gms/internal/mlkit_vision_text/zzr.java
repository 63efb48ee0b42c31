// Stand-in for a type of ML Kit's text recognition (play-services-mlkit-text-recognition runs inside
// Play services, which this build replaces; see README): a recognised symbol's parcel: its rotated
// box, text and language, as app.support.AppSupport reads them.
package com.google.android.gms.internal.mlkit_vision_text;

public final class zzr {
  public final Box b;
  public final String d;
  public final String f;

  public zzr(Box box, String text, String language) {
    this.b = box;
    this.d = text;
    this.f = language;
  }

  /** A box at (left, top) of the given size, turned by angle degrees about its top-left corner. */
  public static final class Box {
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final float angle;

    public Box(int left, int top, int width, int height, float angle) {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
      this.angle = angle;
    }
  }
}
