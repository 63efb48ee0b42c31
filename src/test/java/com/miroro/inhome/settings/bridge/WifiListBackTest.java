/*
 * Checks the Wi-Fi list's back arrow. The test records the nav graph's starting destination, taps
 * the activity's button to reach wifiListFragment, and clicks the list toolbar's navigation
 * button. It then waits for the starting destination to return. The bridge put in range lets the
 * search reach the list.
 */
package com.miroro.inhome.settings.bridge;

import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;
import testsupport.StandInBridgeGatt;

/**
 * The Wi-Fi list's back arrow (WifiListClickListener, the
 * screens injected through the bridge's factories) pops the list: the bridge home shows again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.bridge"}, shadows = StandInBridgeGatt.class)
public class WifiListBackTest {
  @Test
  public void wifiListBackArrowReturnsHome() throws Exception {
    try (LockPage page = new LockPage()) {
      StandInBridgeGatt.putInRange(page.app, "Bridge-1");
      BridgeWifiSettingsActivity activity =
          Robolectric.buildActivity(BridgeWifiSettingsActivity.class).setup().get();
      NavController nav = Navigation.findNavController(activity, R.id.top_container);
      // The start destination id is read rather than named, so the check holds whatever
      // destination the graph starts on.
      int home = nav.getCurrentDestination().getId();

      activity.findViewById(R.id.button).performClick();
      page.settle(() -> nav.getCurrentDestination().getId() == R.id.wifiListFragment);
      // The nav host fragment in top_container holds the list as its primary navigation fragment,
      // whose view carries the toolbar.
      Toolbar toolbar = activity.getSupportFragmentManager().findFragmentById(R.id.top_container)
          .getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.toolbar);
      // Toolbar shows its navigation icon as an ImageButton child with no id to look up, so each
      // ImageButton child is clicked.
      for (int i = 0; i < toolbar.getChildCount(); i++) {
        if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
      }
      page.settle(() -> nav.getCurrentDestination().getId() == home);
    }
  }
}
