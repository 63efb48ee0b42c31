/*
 * Puts two bridges in range through the StandInBridgeGatt shadow, opens BridgeWifiSettingsActivity
 * and taps its button. The activity then shows a dialog tagged "Select Bridge", and the Bridge-2
 * row in it is tapped. From there the flow runs through the network list, the password field and
 * the next button until the nav graph reaches the completion fragment. The assertions check that
 * only the tapped bridge joined. pickerRow returns null until the dialog and its row exist, so it
 * doubles as a settle condition.
 */
package com.miroro.inhome.settings.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.miroro.inhome.R;
import devices.StandInBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;
import testsupport.StandInBridgeGatt;
import testsupport.Views;

/**
 * With two bridges in range, the row tapped in the bridge picker (a list whose rows click
 * through adapter.ListItemClickListener) is the bridge that joins the network.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.bridge"}, shadows = StandInBridgeGatt.class)
public class BridgePickerTest {
  @Test
  public void pickedBridgeJoinsTheNetwork() throws Exception {
    try (LockPage page = new LockPage()) {
      StandInBridge first = StandInBridgeGatt.putInRange(page.app, "Bridge-1");
      StandInBridge second = StandInBridgeGatt.putInRange(page.app, "Bridge-2");
      BridgeWifiSettingsActivity activity =
          Robolectric.buildActivity(BridgeWifiSettingsActivity.class).setup().get();
      // The NavController belongs to the nav host in R.id.top_container; its current destination
      // id marks each step of the flow.
      NavController nav = Navigation.findNavController(activity, R.id.top_container);

      activity.findViewById(R.id.button).performClick();
      page.settle(() -> pickerRow(activity) != null);
      // pickerRow is called again rather than kept from the condition, and row lifts the matched
      // label to the item view that takes the click.
      row(pickerRow(activity)).performClick();
      // The destination alone is not enough: the network's row must also be present before it can
      // be tapped.
      page.settle(() -> nav.getCurrentDestination().getId() == R.id.wifiListFragment
          && Views.find(activity.findViewById(R.id.devicesView), "Reyes Home") != null);
      row(Views.find(activity.findViewById(R.id.devicesView), "Reyes Home")).performClick();
      page.settle(() -> activity.findViewById(R.id.password) != null);
      ((EditText) activity.findViewById(R.id.password)).setText("sunflower42");
      activity.findViewById(R.id.next).performClick();
      page.settle(() -> nav.getCurrentDestination().getId() == R.id.wifiSettingsCompleteFragment);

      // second is Bridge-2, the row tapped; first must still report no network, which shows the
      // picked row chose the bridge.
      assertEquals("Reyes Home", second.getJoined());
      assertNull(first.getJoined());
    }
  }

  /** Bridge-2's row in the picker, once the picker lists it. */
  private static View pickerRow(BridgeWifiSettingsActivity activity) {
    DialogFragment picker =
        (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Select Bridge");
    // Before the dialog is shown, getDialog is null and reading its window would throw, so the
    // null is returned instead.
    if (picker == null || picker.getDialog() == null) return null;
    return Views.find(picker.getDialog().getWindow().getDecorView(), "Bridge-2");
  }

  // Walks up until the parent is a RecyclerView and returns that item view; a view with no
  // RecyclerView above it comes back as its topmost ancestor rather than failing.
  private static View row(View view) {
    while (view.getParent() != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }
}
