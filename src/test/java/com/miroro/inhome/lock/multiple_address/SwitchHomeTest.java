/*
 * With the default account's two homes, clicking the address on the door keypad card opens the
 * "customer_address" fragment. The test picks the row tagged h-1011 and saves it. It then checks
 * that the card turns into a GenieLockView, that user 1001's selected_home_id is stored as h-1011,
 * and that the card shows that home's address.
 */
package com.miroro.inhome.lock.multiple_address;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.miroro.inhome.R;
import com.miroro.inhome.lock.contracts.views.DoorKeypadView;
import com.miroro.inhome.lock.contracts.views.GenieLockView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** With two homes, the card's address switches the selected home, and the page shows its device. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.multiple_address"})
public class SwitchHomeTest {
  @Test
  public void switchingToTheLakeHouseShowsItsGenieOpener() throws Exception {
    try (LockPage page = new LockPage()) {
      page.settle(() -> page.card() instanceof DoorKeypadView);
      page.card().findViewById(R.id.address).performClick();
      FragmentManager fragments = page.host.getSupportFragmentManager();
      // The fragment, its view and at least one radio row must all exist; otherwise the lookups
      // below would hit a null view or an empty list.
      page.settle(() -> fragments.findFragmentByTag("customer_address") != null
          && fragments.findFragmentByTag("customer_address").getView() != null
          && ((RadioGroup) fragments.findFragmentByTag("customer_address").getView()
              .findViewById(R.id.addressList)).getChildCount() > 0);
      View dialog = fragments.findFragmentByTag("customer_address").getView();
      RadioGroup homes = dialog.findViewById(R.id.addressList);
      // Rows are matched by tag, not position, and children that are not RadioButtons are skipped.
      // If no row carries h-1011, nothing is checked and the wait for the Genie card cannot
      // succeed.
      for (int i = 0; i < homes.getChildCount(); i++) {
        View home = homes.getChildAt(i);
        if (home instanceof RadioButton && "h-1011".equals(home.getTag())) homes.check(home.getId());
      }
      dialog.findViewById(R.id.saveDefaultAddress).performClick();
      page.settle(() -> page.card() instanceof GenieLockView);
      // The saved selection must reach the backend user record, not just the screen.
      assertEquals("h-1011",
          page.backend.find("users", "id", "1001").get("selected_home_id").getAsString());
      assertEquals("88 Birch Lane, Springfield, IL 62704",
          ((TextView) page.card().findViewById(R.id.address)).getText().toString());
    }
  }
}
