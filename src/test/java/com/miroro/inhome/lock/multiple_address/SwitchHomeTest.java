package com.miroro.inhome.lock.multiple_address;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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
      page.settle(() -> page.host.findViewById(R.id.addressList) != null
          && ((RadioGroup) page.host.findViewById(R.id.addressList)).getChildCount() > 0);
      RadioGroup homes = page.host.findViewById(R.id.addressList);
      for (int i = 0; i < homes.getChildCount(); i++) {
        View home = homes.getChildAt(i);
        if (home instanceof RadioButton && "h-1005".equals(home.getTag())) homes.check(home.getId());
      }
      page.host.findViewById(R.id.saveDefaultAddress).performClick();
      page.settle(() -> page.card() instanceof GenieLockView);
      assertEquals("h-1005",
          page.backend.find("users", "id", "1001").get("selected_home_id").getAsString());
      assertEquals("88 Birch Lane, Springfield, IL 62704",
          ((TextView) page.card().findViewById(R.id.address)).getText().toString());
    }
  }
}
