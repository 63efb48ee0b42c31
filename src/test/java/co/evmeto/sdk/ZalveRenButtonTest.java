/*
 * Builds the SDK button with the application context and checks that its text view starts visible
 * with the label Lock. hideText must set it to GONE, which, unlike INVISIBLE, also frees its space
 * in the layout.
 */
package co.evmeto.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's button widget: its text shows, and hideText takes it out of the layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalveRenButtonTest {
  @Test
  public void hideTextRemovesTheText() {
    ZalveRenButton button = new ZalveRenButton(RuntimeEnvironment.getApplication());
    TextView text = button.findViewById(R.id.level_sdk_button_text);
    assertEquals(View.VISIBLE, text.getVisibility());
    assertEquals("Lock", text.getText().toString());
    button.hideText();
    assertEquals(View.GONE, text.getVisibility());
  }
}
