// Stand-in for a type of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs inside
// Play services, which this build replaces; see README):
// a model format of its telemetry, the element type of ModelKey's list (no member of it is called).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzkm {
}
