package living.design.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The design-system spinner: its size picks the frame, and leaving the window ends a pending cancel once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpinnerTest {

  @Test
  public void smallSpinnerUsesTheSmallFrameAndDetachRunsThePendingCancelOnce() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    AttributeSet small = Robolectric.buildAttributeSet().addAttribute(R.attr.spinnerSize, "1").build();
    Spinner regular = new Spinner(activity, null);
    Spinner spinner = new Spinner(activity, small);
    float density = activity.getResources().getDisplayMetrics().density;
    assertEquals(Math.round(48 * density), regular.getDrawable().getIntrinsicWidth());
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
    root.removeView(spinner);
    root.addView(spinner);
    root.removeView(spinner);
    assertEquals(1, cancelled[0]);
  }
}
