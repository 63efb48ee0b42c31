/*
 * Two tests on the Spinner view, and in both the pending cancel callback must run exactly once.
 * The first builds a default and a small spinner to compare their frame widths, then attaches and
 * detaches the small one twice while a callback is pending. The second attaches a spinner and
 * draws it once so its turn starts. It then sets the callback and advances the main looper past
 * the end of a turn.
 */
package living.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The design-system spinner: its size picks the frame, and leaving the window or the end of a turn
 * ends a pending cancel once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpinnerTest {

  @Test
  public void smallSpinnerUsesTheSmallFrameAndDetachRunsThePendingCancelOnce() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The app theme is set before any Spinner is built, since the views resolve their styled
    // attributes when they are constructed.
    activity.setTheme(R.style.AppTheme);
    AttributeSet small = Robolectric.buildAttributeSet().addAttribute(R.attr.spinnerSize, "1").build();
    Spinner regular = new Spinner(activity, null);
    Spinner spinner = new Spinner(activity, small);
    float density = activity.getResources().getDisplayMetrics().density;
    assertEquals(Math.round(48 * density), regular.getDrawable().getIntrinsicWidth());
    // Widths are dp scaled by the display density and rounded: at a density of 1.5, the default
    // frame is 72 pixels wide and the small one 36.
    assertEquals(Math.round(24 * density), spinner.getDrawable().getIntrinsicWidth());
    assertEquals(activity.getString(R.string.living_design_spinner_default_content_description), spinner.getContentDescription());

    FrameLayout root = new FrameLayout(activity);
    activity.setContentView(root);
    root.addView(spinner);
    int[] cancelled = {0};
    spinner.setCancelOnAnimationEndCallback(() -> {
      cancelled[0]++;
      return kotlin.Unit.INSTANCE;
    });
    // The first detach runs the pending callback; attaching and detaching again must not run it a
    // second time, so the count ends at one.
    root.removeView(spinner);
    root.addView(spinner);
    root.removeView(spinner);
    assertEquals(1, cancelled[0]);
  }

  @Test
  public void theEndOfATurnRunsThePendingCancelOnceThroughTheHost() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    FrameLayout root = new FrameLayout(activity);
    activity.setContentView(root);
    Spinner spinner = new Spinner(activity, null);
    root.addView(spinner);
    // Robolectric draws no frame itself: one drawn in software runs the turn on the main thread.
    spinner.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    // The callback is set after the first draw, so the turn is already running when the cancel
    // becomes pending.
    int[] cancelled = {0};
    spinner.setCancelOnAnimationEndCallback(() -> {
      cancelled[0]++;
      return kotlin.Unit.INSTANCE;
    });
    // One turn lasts a second; at its end the spinner's callback posts CallbackRunnable's kind 12.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(1, cancelled[0]);
    // After running, the callback is cleared, so it cannot fire again.
    assertNull(spinner.getCancelOnAnimationEndCallback());
  }
}
