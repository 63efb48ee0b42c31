// Stand-in for a parcelled value of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs
// inside Play services, which this build replaces; see README): one detected barcode, with the
// fifteen fields barcode.model.BarcodeParcelCreator reads, by field id (no file names them).
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public final class zzmf {
  public final int field1;
  public final String field2;
  public final String field3;
  public final byte[] field4;
  public final Point[] field5;
  public final int field6;
  public final zzly field7;
  public final zzmb field8;
  public final zzmc field9;
  public final zzme field10;
  public final zzmd field11;
  public final zzlz field12;
  public final zzlv field13;
  public final zzlw field14;
  public final zzlx field15;

  public zzmf(int field1, String field2, String field3, byte[] field4, Point[] field5, int field6,
      zzly field7, zzmb field8, zzmc field9, zzme field10, zzmd field11, zzlz field12, zzlv field13,
      zzlw field14, zzlx field15) {
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.field7 = field7;
    this.field8 = field8;
    this.field9 = field9;
    this.field10 = field10;
    this.field11 = field11;
    this.field12 = field12;
    this.field13 = field13;
    this.field14 = field14;
    this.field15 = field15;
  }
}
