// Stand-in for a parcelled value of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs
// inside Play services, which this build replaces; see README): an int and three strings, as
// barcode.model's StringTripleParcelCreator reads them.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzj {
  public final int type;
  public final String first;
  public final String second;
  public final String third;

  public zzj(int type, String first, String second, String third) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
