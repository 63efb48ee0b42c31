// Stand-in for a type of ML Kit's text recognition (play-services-mlkit-text-recognition runs inside
// Play services, which this build replaces; see README): a text line's parcel: text, box, corners, language and elements,
// as app.text.TextResult reads them.
package com.google.android.gms.internal.mlkit_vision_text;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.List;

public final class zzlo {
  public final String a_5;
  public final Rect b;
  public final List<Point> c;
  public final String d;
  public final List<zzlm> e;

  public zzlo(String text, Rect box, List<Point> corners, String language, List<zzlm> children) {
    this.a_5 = text;
    this.b = box;
    this.c = corners;
    this.d = language;
    this.e = children;
  }
}
