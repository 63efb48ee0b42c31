/*
 * Groups detector settings, a model key, barcode formats, barcode types and scan options, each set
 * once by casting the matching builder field. It has no equals or hashCode overrides, so two
 * instances are equal only if they are the same object.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzji;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjj;

/** Immutable values copied from a {@link ScanConfigBuilder}. */
public final class ScanConfig {

  public final zzcb<zzji> barcodeFormats;

  public final zzcb<zzjj> barcodeTypes;

  public final ScanOptions options;

  public final DetectorSettings detector;

  public final ModelKey model;


  public ScanConfig(ScanConfigBuilder builder) {
    detector = (DetectorSettings) builder.detector;
    model = (ModelKey) builder.model;
    barcodeFormats = (zzcb) builder.barcodeFormats;
    barcodeTypes = (zzcb) builder.barcodeTypes;
    options = (ScanOptions) builder.options;
  }
}
