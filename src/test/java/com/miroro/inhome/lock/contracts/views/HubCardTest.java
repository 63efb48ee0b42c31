/*
 * Opens the lock page for an account whose card is a HomeBaseLockView offering a connect button.
 * It clicks the button and checks that the started activity is an ACTION_VIEW intent whose data
 * carries the user id and the app's redirect URI.
 */
package com.miroro.inhome.lock.contracts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** A hub that needs activation: its card's connect opens the hub's sign-in page from the lock service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.contracts.views.hub"})
public class HubCardTest {
  @Test
  public void hubCardConnectsToTheHubSignIn() throws Exception {
    try (LockPage page = new LockPage("4003", "spid-4003", "h-4003")) {
      // Both the card type and its connect button must be present; otherwise findViewById on the
      // next line would return null.
      page.settle(() -> page.card() instanceof HomeBaseLockView
          && page.card().findViewById(R.id.connectWithHomeBase) != null);
      View connect = page.card().findViewById(R.id.connectWithHomeBase);
      connect.performClick();
      page.settle(() -> shadowOf(page.host).peekNextStartedActivity() != null);
      Intent started = shadowOf(page.host).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      // The data string doubles as the failure message, so a mismatch prints the full URI.
      assertTrue(started.getDataString(), started.getDataString().contains("user=4003&redirect_uri=inhome://redirect"));
    }
  }
}
