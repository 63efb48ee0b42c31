/*
 * Checks the scanning overlay on a real Robolectric activity. The overlay is attached to a
 * RecognizerRunnerView, and its dialog texts are compared with string resources. The test then
 * moves the paused main looper's clock forward to watch the splash give way to the instructions,
 * and the glare message come and go. Time is advanced in the simulation rather than slept, so each
 * visibility check reflects exactly how much simulated time has passed.
 */
package com.microblink.fragment.overlay.misavio.legacy.documentverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.miroro.inhome.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.TestKeyStore;

/**
 * The ID scanner's document overlay on its scanning view gives its dialogs' texts, shows
 * the front side's splash, then its instructions with their icon, and a glare message that hides
 * 1.5 s after the last report.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DocumentOverlayTest {
  @Test
  public void frontSideInstructionsAndGlareMessage() {
    TestKeyStore.install();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecognizerRunnerView view = new RecognizerRunnerView(activity);
    activity.setContentView(view);
    LegacyDocumentVerificationOverlay overlay = new LegacyDocumentVerificationOverlay(true, null, 0, null);
    ViewGroup container = overlay.c(activity, view);
    // Later lookups search this container, so it must already hang under view.H before they run.
    assertSame(view.H, container.getParent());
    // the controller's dialog reads its title from c, its message from d and its button from b
    h2.k_2 mismatch = overlay.r();
    assertEquals(activity.getString(R.string.mb_data_mismatch_title), mismatch.c);
    assertEquals(activity.getString(R.string.mb_data_mismatch_message), mismatch.d);
    assertEquals(activity.getString(R.string.mb_retry_button), mismatch.b);

    overlay.f();
    // Runs the tasks the call posted to the main looper; without this the checks below could read
    // the views before those updates ran.
    shadowOf(Looper.getMainLooper()).idle();
    TextView card = container.findViewById(R.id.tvCardMessage);
    assertEquals(activity.getString(R.string.mb_front_side_splash), card.getText().toString());
    TextView instructions = container.findViewById(R.id.documentScanInstructions);
    assertEquals(activity.getString(R.string.mb_front_side_instructions), instructions.getText().toString());
    // getCompoundDrawables returns left, top, right, bottom, so index 2 is the drawable on the
    // text's right side.
    assertSame(overlay.resources.overlayDrawable4, instructions.getCompoundDrawables()[2]);
    assertEquals(View.INVISIBLE, instructions.getVisibility());
    // 2100 ms of simulated time carry the screen past the splash, until which the instructions
    // stay INVISIBLE.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    assertEquals(View.GONE, card.getVisibility());
    assertEquals(View.VISIBLE, instructions.getVisibility());

    TextView glare = container.findViewById(R.id.tvGlareMessage);
    overlay.s(true);
    // At 1000 ms after the report the 1.5 s hold has not run out, so the message is still VISIBLE;
    // another 1000 ms brings the total to 2000 ms, past 1500, and it must then be INVISIBLE rather
    // than GONE.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(View.VISIBLE, glare.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(View.INVISIBLE, glare.getVisibility());
  }
}
