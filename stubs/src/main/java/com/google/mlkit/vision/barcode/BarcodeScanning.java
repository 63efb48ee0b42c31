// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (the unbundled scanner runs
// inside Play services, which this build lacks). Hands frames to ZXing, which does the decoding.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
  private BarcodeScanning() {}

  public static BarcodeScanner getClient(BarcodeScannerOptions options) {
    return new BarcodeScanner(options);
  }
}
