/*
 * Builds the text input layout with an edit field inside and sets an error, then lets the main
 * looper run. It then types one character and checks that the error text is gone and error display
 * is switched off.
 */
package living.design.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import com.miroro.inhome.R;
import com.google.android.material.textfield.TextInputEditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An error on the design library's text field is cleared by the next input, and only then. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalmartTextInputLayoutTest {
  @Test
  public void theNextInputClearsTheError() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The layout is created inside a MaterialComponents theme wrapper because the Material text
    // field components require such a theme.
    WalmartTextInputLayout layout = new WalmartTextInputLayout(
        new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light), null);
    TextInputEditText input = new TextInputEditText(layout.getContext());
    layout.addView(input);
    activity.setContentView(layout);

    layout.setError("Required");
    // Idling the main looper runs any work the error display queued, so the state checked is the
    // settled one.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(layout.isErrorEnabled());

    // Setting the text counts as input and must clear both the error message and the enabled error
    // state.
    input.setText("a");
    assertNull(layout.getError());
    assertFalse(layout.isErrorEnabled());
  }
}
