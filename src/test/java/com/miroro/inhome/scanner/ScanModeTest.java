package com.miroro.inhome.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.miroro.inhome.R;
import com.miroro.inhome.alcohol_delivery.CameraViewActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.TestKeyStore;

/**
 * The camera screen's mode toggle re-aims CameraController at the other document
 * and animates FocusView's window between the licence's wide card and the passport's square.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.scanner"})
public class ScanModeTest {
  @Test
  public void passportModeSquaresTheWindowAndLicenceModeWidensIt() throws InterruptedException {
    TestKeyStore.install();
    CameraViewActivity activity = Robolectric.buildActivity(CameraViewActivity.class).setup().get();
    // the scanner is prepared after layout, once the camera provider has started
    long deadline = System.currentTimeMillis() + 60_000;
    while (System.currentTimeMillis() < deadline && (activity.getCameraController() == null
        || activity.getCameraController().getCameraProvider() == null)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    // the test machine has no back camera to bind: the controller keeps its analysis unbound
    activity.getCameraController().setCameraProvider(null);
    FocusView focus = activity.findViewById(R.id.scannerView);
    focus.layout(0, 0, 1080, 1920);
    focus.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    RectF window = focus.getAnimationRect();
    assertEquals(214f / 344f, window.height() / window.width(), 0.01f);

    CompoundButton toggle = activity.findViewById(R.id.modeToggle);
    toggle.setChecked(true);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertEquals(1f, window.height() / window.width(), 0.01f);
    assertEquals(activity.getString(R.string.scanning_passport_hint),
        ((TextView) activity.findViewById(R.id.scanTypeText)).getText().toString());

    toggle.setChecked(false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertEquals(214f / 344f, window.height() / window.width(), 0.01f);
  }
}
