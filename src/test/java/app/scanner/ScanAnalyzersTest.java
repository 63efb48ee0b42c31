/*
 * Draws barcodes with ZXing into bitmaps, saves them as PNG files and opens them as frames, then
 * feeds the frames to ThumbnailAnalyzer or BarcodeDateAnalyzer. Native graphics mode makes the
 * pixel writes and PNG encoding real. A shared callback appends each reported code, document and
 * failure to a list. Each test idles the main looper before it checks the lists and whether the
 * frames were closed.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.miroro.inhome.scanner.model.DocumentData;
import com.miroro.inhome.scanner.model.DocumentReaderError;
import java.io.File;
import java.nio.file.Files;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.camera.ImageFileFrame;

/** Frames made from image files reach the app's analyzers, which decode them through the callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ScanAnalyzersTest {
  /**
   * Each test's image files go here and are deleted after that test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final Context context = ApplicationProvider.getApplicationContext();
  private final List<String> codes = new ArrayList<>();
  private final List<DocumentData> documents = new ArrayList<>();
  private final List<DocumentReaderError.ScannerFailure> failures = new ArrayList<>();
  /**
   * The lists start empty for each test because JUnit builds a new instance per test method.
   */
  private final ScanCallback callback =
      new ScanCallback() {
        @Override public void onDocumentScanned(DocumentData data) {
          documents.add(data);
        }

        @Override public void onQrCodeScanned(String code) {
          codes.add(code);
        }

        @Override public void onScanFailed(DocumentReaderError.ScannerFailure failure) {
          failures.add(failure);
        }
      };

  /**
   * Encodes the text into a width by height module matrix, paints each module black or white pixel
   * by pixel, and writes the bitmap as lossless PNG before opening it as a frame. The file is
   * named after the text's hash code, and TemporaryFolder refuses the same name twice, so each
   * call within one test needs different text.
   */
  private ImageFileFrame frame(BarcodeFormat format, String text, int width, int height) throws Exception {
    BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
    Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    for (int x = 0; x < matrix.getWidth(); x++) {
      for (int y = 0; y < matrix.getHeight(); y++) {
        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
      }
    }
    File file = folder.newFile(text.hashCode() + ".png");
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    Files.write(file.toPath(), png.toByteArray());
    return ImageFileFrame.open(file.getPath());
  }

  @Test
  public void qrCodeFrameGivesItsTextAndIsClosed() throws Exception {
    ImageFileFrame box = frame(BarcodeFormat.QR_CODE, "GB-2231-B", 400, 400);
    new ThumbnailAnalyzer(context, callback).analyze(box);
    // Idling runs whatever the analyzer posted to the main looper before the lists are read.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of("GB-2231-B"), codes);
    assertTrue(box.isClosed());
  }

  @Test
  public void frameWithinOneSecondOfTheLastIsSkipped() throws Exception {
    ThumbnailAnalyzer analyzer = new ThumbnailAnalyzer(context, callback);
    analyzer.analyze(frame(BarcodeFormat.QR_CODE, "first", 400, 400));
    ImageFileFrame second = frame(BarcodeFormat.QR_CODE, "second", 400, 400);
    // This frame is analyzed right after the first, so it arrives within the skip window. A
    // skipped frame must still be closed.
    analyzer.analyze(second);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of("first"), codes);
    assertTrue(second.isClosed());
  }

  @Test
  public void licenceBarcodeGivesBirthAndExpiryDates() throws Exception {
    String aamva =
        "@\n\u001e\rANSI 636000090002DL00410278ZV03190008DL"
            + "DAQT64235789\nDCSSAMPLE\nDBA08312030\nDBB01151990\nDAJVA\n";
    new BarcodeDateAnalyzer(context, callback).analyze(frame(BarcodeFormat.PDF_417, aamva, 900, 300));
    shadowOf(Looper.getMainLooper()).idle();

    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    assertEquals(1, documents.size());
    assertEquals("1990-01-15", day.format(documents.get(0).getBirthDate()));
    assertEquals("2030-08-31", day.format(documents.get(0).getExpiryDate()));
    assertTrue(failures.isEmpty());
  }

  @Test
  public void qrAnalyzerIgnoresLicenceBarcodes() throws Exception {
    // A PDF417 code is given to the QR analyzer, which should report neither a code nor a failure.
    new ThumbnailAnalyzer(context, callback)
        .analyze(frame(BarcodeFormat.PDF_417, "ANSI DBB01151990", 900, 300));
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(codes.isEmpty());
    // Written as a null check on the first failure, so a failing run shows that failure in the
    // assertion message.
    assertNull(failures.isEmpty() ? null : failures.get(0));
  }
}
