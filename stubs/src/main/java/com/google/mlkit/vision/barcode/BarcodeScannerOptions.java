// Stand-in for ML Kit's BarcodeScannerOptions: the formats (Barcode.FORMAT_* bits) a scanner reads.
package com.google.mlkit.vision.barcode;

public final class BarcodeScannerOptions {
  final int formats;

  private BarcodeScannerOptions(int formats) {
    this.formats = formats;
  }

  public static final class Builder {
    private int formats;

    public Builder setBarcodeFormats(int format, int... moreFormats) {
      formats = format;
      for (int f : moreFormats) formats |= f;
      return this;
    }

    public BarcodeScannerOptions build() {
      return new BarcodeScannerOptions(formats);
    }
  }
}
