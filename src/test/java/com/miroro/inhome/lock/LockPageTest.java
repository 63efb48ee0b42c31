/*
 * Opens the default LockPage fixture and waits until its card is a DoorKeypadView with a non-empty
 * title. It then checks the keypad title and the home's address.
 */
package com.miroro.inhome.lock;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.miroro.inhome.R;
import com.miroro.inhome.lock.contracts.views.DoorKeypadView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** The lock page shows the selected home's device: user 1001's front-door keypad. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock"})
public class LockPageTest {
  @Test
  public void selectedHomeShowsItsKeypadCard() throws Exception {
    try (LockPage page = new LockPage()) {
      // The title length is checked too, because the card view can exist before its title is
      // filled in.
      page.settle(() -> page.card() instanceof DoorKeypadView
          && ((TextView) page.card().findViewById(R.id.keypadTitle)).length() > 0);
      // The title carries the device type exactly as stored, underscore included.
      assertEquals("Your front_door keypad",
          ((TextView) page.card().findViewById(R.id.keypadTitle)).getText().toString());
      assertEquals("12 Elm Street, Springfield, IL 62701",
          ((TextView) page.card().findViewById(R.id.address)).getText().toString());
    }
  }
}
