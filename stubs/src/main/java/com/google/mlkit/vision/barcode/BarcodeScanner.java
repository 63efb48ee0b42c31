// Stand-in for ML Kit's BarcodeScanner: decodes an InputImage's pixels with ZXing (QR code and
// PDF417, as the options ask) from the app's frame (frame.ImageFrame, its copy of InputImage) and
// completes a Play services Task with what it found.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import frame.ImageFrame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes on the calling thread and hands back a Task that is already complete, whereas ML Kit
 * runs detection asynchronously.
 */
public final class BarcodeScanner {
  private final MultiFormatReader reader = new MultiFormatReader();

  BarcodeScanner(BarcodeScannerOptions options) {
    List<BarcodeFormat> formats = new ArrayList<>();
    if ((options.formats & Barcode.FORMAT_QR_CODE) != 0) formats.add(BarcodeFormat.QR_CODE);
    if ((options.formats & Barcode.FORMAT_PDF417) != 0) formats.add(BarcodeFormat.PDF_417);
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    reader.setHints(hints);
  }

  public Task<List<Barcode>> process(ImageFrame image) {
    try {
      Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source(image))));
      int format =
          result.getBarcodeFormat() == BarcodeFormat.QR_CODE
              ? Barcode.FORMAT_QR_CODE
              : Barcode.FORMAT_PDF417;
      // Gives at most one code per frame, unlike ML Kit, which lists every barcode it detects in
      // the image.
      return Tasks.forResult(Collections.singletonList(new Barcode(format, result.getText())));
    } catch (NotFoundException e) {
      return Tasks.forResult(Collections.<Barcode>emptyList());
    } catch (RuntimeException e) {
      return Tasks.forException(e);
    } finally {
      reader.reset();
    }
  }

  private static LuminanceSource source(ImageFrame image) {
    if (image.imageSource != null) {
      Image media = image.imageSource.image;
      Image.Plane luma = media.getPlanes()[0];
      ByteBuffer buffer = luma.getBuffer();
      byte[] bytes = new byte[buffer.remaining()];
      buffer.get(bytes);
      int rowStride = luma.getRowStride();
      return new PlanarYUVLuminanceSource(
          bytes, rowStride, bytes.length / rowStride, 0, 0, media.getWidth(), media.getHeight(), false);
    }
    Bitmap bitmap = image.bitmap;
    if (image.rotation != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(image.rotation);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
  }
}
