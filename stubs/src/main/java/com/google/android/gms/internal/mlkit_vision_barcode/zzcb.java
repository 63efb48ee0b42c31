// Stand-in for a type of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs inside
// Play services, which this build replaces; see README): its immutable list, the type of
// barcode.model's ScanConfig, ScanSettings2 and ModelKey format lists (no member of it is called).
package com.google.android.gms.internal.mlkit_vision_barcode;

public abstract class zzcb<E> extends java.util.AbstractList<E> {
}
