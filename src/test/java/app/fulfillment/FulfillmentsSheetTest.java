/*
 * Shows the link sheet in a bare activity with a return type and a URL as arguments, then checks
 * the description text and that tapping copy puts exactly that URL on the system clipboard.
 */
package app.fulfillment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.miroro.inhome.R;
import com.miroro.inhome.data.models.FulfillmentType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The link sheet shows the return link and its copy button puts the link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FulfillmentsSheetTest {

  @Test
  public void copyButtonPutsTheLinkOnTheClipboard() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // Set before the sheet is shown, so its views inflate under the bottom-sheet theme.
    activity.setTheme(R.style.Theme_LivingDesign_BottomSheet);
    FulfillmentsSheet sheet = new FulfillmentsSheet();
    Bundle arguments = new Bundle();
    // The sheet reads its link kind from "type" and the address from "url". The Return kind is
    // what selects the return-link description asserted below.
    arguments.putParcelable("type", FulfillmentType.Return.INSTANCE);
    arguments.putString("url", "https://orders.example/returns");
    sheet.setArguments(arguments);
    sheet.show(activity.getSupportFragmentManager(), "open_link_model");
    // show only schedules the fragment transaction. Idling the main looper runs it, so requireView
    // has a view to return.
    shadowOf(Looper.getMainLooper()).idle();

    View view = sheet.requireView();
    assertEquals(activity.getString(R.string.fulfillmentDeliveryGlassPlaceReturnLink),
        ((TextView) view.findViewById(R.id.description)).getText().toString());
    view.findViewById(R.id.fulfillmentsCopy).performClick();
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://orders.example/returns", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }
}
