// Stand-in for a parcelled value of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs
// inside Play services, which this build replaces; see README): two doubles, as barcode.model's
// DoublePairParcelCreator reads them.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzk {
  public final double first;
  public final double second;

  public zzk(double first, double second) {
    this.first = first;
    this.second = second;
  }
}
