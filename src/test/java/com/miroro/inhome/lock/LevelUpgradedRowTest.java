/*
 * Pairs a partner lock through the link and marks the server's lock record for that home as no
 * longer needing activation. It then refreshes the lock fragment and waits for the partner-lock
 * card to show the upgraded row. The test checks the row's description and that its button starts
 * a store URI.
 */
package com.miroro.inhome.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.miroro.inhome.R;
import com.miroro.inhome.level.pairing.PairLevelAccountActivity;
import com.miroro.inhome.lock.contracts.views.LevelLockView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/**
 * After mia (5001) pairs her partner lock and it is activated, the lock page's partner-lock card
 * shows the upgraded row, whose button opens the partner app (its store page here).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.contracts.controller"})
public class LevelUpgradedRowTest {
  @Test
  public void anActivatedPartnerLockShowsTheUpgradedRow() throws Exception {
    try (LockPage page = new LockPage("5001", "spid-5001", "h-5001")) {
      PairLevelAccountActivity pairing = Robolectric.buildActivity(PairLevelAccountActivity.class,
          new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/level/pair"
              + "?customerInvitation=00005011-0000-4000-8000-000000005011"
              + "&serviceInvitation=00005012-0000-4000-8000-000000005012"))).setup().get();
      // The pairing must finish before the lock record it creates can be found and changed.
      page.settle(() -> shadowOf(pairing).peekNextStartedActivity() != null);
      // The lock the pairing made is activated.
      page.backend.find("locks", "home_id", "h-5001").addProperty("needs_activation", false);
      // The host's first fragment is taken as the lock page, and the refresh makes it reload so
      // the changed record is picked up.
      LockFragment fragment = (LockFragment) page.host.getSupportFragmentManager().getFragments().get(0);
      fragment.requestRefresh(true);
      // Waits for the partner-lock card to have the open-partner button, because the first card
      // rendered need not have it yet.
      page.settle(() -> page.card() instanceof LevelLockView
          && page.card().findViewById(R.id.btn_open_partner) != null);
      assertEquals("Associates can now use your lock to deliver into your home.",
          ((TextView) page.card().findViewById(R.id.lbl_description)).getText().toString());
      page.card().findViewById(R.id.btn_open_partner).performClick();
      // The started activity is read from the application's shadow, not the host activity's.
      assertEquals("market://details?id=co.evmeto.app",
          shadowOf(page.app).getNextStartedActivity().getDataString());
    }
  }
}
