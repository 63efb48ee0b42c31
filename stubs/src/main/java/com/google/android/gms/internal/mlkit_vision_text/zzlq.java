// Stand-in for a type of ML Kit's text recognition (play-services-mlkit-text-recognition runs inside
// Play services, which this build replaces; see README): the recognised document's parcel, whose
// blocks app.text.TextResult reads.
package com.google.android.gms.internal.mlkit_vision_text;

import java.util.List;

public final class zzlq {
  public final List<zzlk> b;

  public zzlq(List<zzlk> blocks) {
    this.b = blocks;
  }
}
