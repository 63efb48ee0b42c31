/*
 * Runs the ID scan activity under Robolectric with a fixed recognizer and overlay, then drives a
 * successful recognition and checks the result. IdScanActivity fills the base class's two hooks:
 * parseSettings supplies the settings whatever the launch intent, and handleResult keeps the
 * intent it receives. The test builds the activity, sets the recognizer's state to Valid and calls
 * the controller's success method. It then runs the main looper, expects the activity to finish
 * with RESULT_OK, and expects its result intent to be the one handleResult got.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.misavio.generic.MisaVioRecognizer;
import com.microblink.fragment.overlay.misavio.MisaVioOverlayController;
import com.microblink.fragment.overlay.misavio.legacy.documentverification.LegacyDocumentVerificationOverlay;
import com.microblink.recognition.RecognitionSuccessType;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.TestKeyStore;
import scansettings.ScanExtras;

/**
 * The ID scanner's scan screen runs its recognizer in its runner fragment under the
 * document overlay's controller; a valid document finishes the screen with its result.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScanActivityTest {
  public static class IdScanActivity extends ScanActivityBase<ScanExtras, MisaVioOverlayController> {
    /**
     * Static so the test body reaches the same recognizer that the activity's settings wrap,
     * without going through the activity.
     */
    static final MisaVioRecognizer recognizer = new MisaVioRecognizer();
    /**
     * Null until handleResult runs; the last assertion compares it with the activity's result
     * intent.
     */
    Intent handled;

    @Override
    public ScanExtras parseSettings(Intent launchIntent) {
      // The launch intent is ignored: each launch gets an empty extras bundle, the shared
      // recognizer in a RecognizerBundle and the legacy document verification overlay.
      return new ScanExtras(new Bundle(), new RecognizerBundle(recognizer),
          new LegacyDocumentVerificationOverlay(true, null, 0, null));
    }

    @Override
    public void handleResult(Intent data) {
      handled = data;
    }
  }

  @Test
  public void validDocumentFinishesWithItsResult() {
    // Installed first, before any activity lifecycle code runs.
    TestKeyStore.install();
    // setup() drives the activity through create, start and resume, so the overlay and the runner
    // fragment exist by the next line.
    IdScanActivity activity = Robolectric.buildActivity(IdScanActivity.class).setup().get();
    MisaVioOverlayController controller = activity.overlay;
    assertSame(activity.runnerFragment.runnerView, controller.d);

    // Set before the success call below, so the state that call finds is Valid.
    IdScanActivity.recognizer.b.state = Recognizer.Result.State.Valid;
    controller.g(RecognitionSuccessType.SUCCESSFUL);
    assertTrue("scanning pauses for the result", controller.d.U0.isPaused());
    // Runs what the main looper has queued within the next 100 ms; the finish assertions below
    // depend on it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // assertSame, not equality: the result intent must be the very object passed to handleResult.
    assertSame(shadowOf(activity).getResultIntent(), activity.handled);
  }
}
