// Stand-in for a type of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs inside
// Play services, which this build replaces; see README):
// the scanner settings ScanSettings2 holds (no member of it is called).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzix {
}
