// Stand-in for a parcelled value of ML Kit's barcode module (see EmptyParcel): one of the nested
// values barcode.model.BarcodeParcelCreator reads through its CREATOR; no file names its fields.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.Parcelable;

public final class zzmc extends EmptyParcel {
  public static final Parcelable.Creator<zzmc> CREATOR = creator(zzmc.class, zzmc::new);
}
