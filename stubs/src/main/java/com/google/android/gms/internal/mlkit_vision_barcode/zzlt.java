// Stand-in for a parcelled value of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs
// inside Play services, which this build replaces; see README): an int and a string array, as
// barcode.model's StringArrayParcelCreator reads them.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzlt {
  public final int type;
  public final String[] values;

  public zzlt(int type, String[] values) {
    this.type = type;
    this.values = values;
  }
}
