/*
 * Shows QrCodeBottomSheetFragment in a plain AppCompatActivity with a token as its ARG_QR_CODE
 * argument. The bitmap placed in its image view is decoded with ZXing's QRCodeReader, and the
 * decoded text is compared with the token. Clicking the sheet's button must then remove the
 * fragment.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The installer's code, enlarged: the sheet draws the QR code of its argument and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeBottomSheetFragmentTest {

  @Test
  public void sheetDrawsAReadableCodeOfTheTokenAndCloses() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The theme is set before the sheet is shown so its views inflate with the app's styles.
    activity.setTheme(R.style.AppTheme);
    QrCodeBottomSheetFragment sheet = new QrCodeBottomSheetFragment();
    Bundle args = new Bundle();
    args.putCharSequence(QrCodeBottomSheetFragment.ARG_QR_CODE, "installer-token-42");
    sheet.setArguments(args);
    sheet.show(activity.getSupportFragmentManager(), "qr");
    // show commits the fragment transaction asynchronously; idling the paused main looper runs it
    // so requireView succeeds.
    Shadows.shadowOf(Looper.getMainLooper()).idle();

    ImageView image = sheet.requireView().findViewById(R.id.image);
    Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
    assertNotNull(bitmap);
    // getPixels fills one ARGB int per pixel, row by row with a stride equal to the width, which
    // is the layout RGBLuminanceSource expects.
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    // HybridBinarizer turns the luminance into black and white; decode throws if it finds no QR
    // code, which fails the test.
    String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    assertEquals("installer-token-42", read);

    sheet.requireView().findViewById(R.id.button).performClick();
    // Dismissal is also posted, so the looper is idled again before isAdded is checked.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertFalse(sheet.isAdded());
  }
}
