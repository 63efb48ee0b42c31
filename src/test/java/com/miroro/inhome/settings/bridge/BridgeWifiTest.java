/*
 * Runs the bridge Wi-Fi setup with one bridge in range. The activity's button starts the search,
 * and the nav graph moves to wifiListFragment, where the bridge's networks are listed. A network
 * row opens the password entry. The first attempt uses a wrong password: it waits for a fragment
 * tagged "error_message" and checks the bridge has joined nothing. The second attempt, typed into
 * the same field, reaches wifiSettingsCompleteFragment, and the bridge then reports the network as
 * joined.
 */
package com.miroro.inhome.settings.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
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
 * With a bridge in range, the bridge screen finds it, trades its exchange key with
 * the bridge key service, lists the networks the bridge sees, and sends the credentials: a wrong
 * password is refused with a message, the right one joins the network.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.bridge"}, shadows = StandInBridgeGatt.class)
public class BridgeWifiTest {
  @Test
  public void bridgeJoinsTheNetworkOnlyWithItsPassword() throws Exception {
    try (LockPage page = new LockPage()) {
      StandInBridge bridge = StandInBridgeGatt.putInRange(page.app, "Bridge-1");
      BridgeWifiSettingsActivity activity =
          Robolectric.buildActivity(BridgeWifiSettingsActivity.class).setup().get();
      NavController nav = Navigation.findNavController(activity, R.id.top_container);

      activity.findViewById(R.id.button).performClick();
      page.settle(() -> nav.getCurrentDestination().getId() == R.id.wifiListFragment
          && Views.find(activity.findViewById(R.id.devicesView), "Reyes Home") != null);
      row(Views.find(activity.findViewById(R.id.devicesView), "Reyes Home")).performClick();
      page.settle(() -> activity.findViewById(R.id.password) != null);

      ((EditText) activity.findViewById(R.id.password)).setText("sunflower");
      activity.findViewById(R.id.next).performClick();
      // The error fragment is the sign of refusal the test waits on; getJoined staying null
      // confirms the bridge did not join.
      page.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("error_message") != null);
      assertNull(bridge.getJoined());

      ((EditText) activity.findViewById(R.id.password)).setText("sunflower42");
      activity.findViewById(R.id.next).performClick();
      page.settle(() -> nav.getCurrentDestination().getId() == R.id.wifiSettingsCompleteFragment);
      assertEquals("Reyes Home", bridge.getJoined());
    }
  }

  // Same lookup as in BridgePickerTest: the RecyclerView's direct child holding the view, or the
  // topmost ancestor if there is none.
  private static View row(View view) {
    while (view.getParent() != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }
}
