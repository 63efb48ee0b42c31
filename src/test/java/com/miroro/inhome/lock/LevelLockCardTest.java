package com.miroro.inhome.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.miroro.inhome.R;
import com.miroro.inhome.level.pairing.PairLevelAccountActivity;
import com.miroro.inhome.level.upgrade.LevelUpgradeActivity;
import com.miroro.inhome.lock.contracts.views.LevelLockView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/**
 * After mia (5001) pairs her partner lock, the lock page shows its card: the lock still needs
 * activation, so its row is the one to link it (on to the upgrade), under the home's address.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.contracts.controller"})
public class LevelLockCardTest {
  @Test
  public void aPairedPartnerLockShowsItsCard() throws Exception {
    try (LockPage page = new LockPage("5001", "spid-5001", "h-5001")) {
      PairLevelAccountActivity pairing = Robolectric.buildActivity(PairLevelAccountActivity.class,
          new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/level/pair"
              + "?customerInvitation=00005011-0000-4000-8000-000000005011"
              + "&serviceInvitation=00005012-0000-4000-8000-000000005012"))).setup().get();
      page.settle(() -> shadowOf(pairing).peekNextStartedActivity() != null);
      LockFragment fragment = (LockFragment) page.host.getSupportFragmentManager().getFragments().get(0);
      fragment.requestRefresh(true);
      page.settle(() -> page.card() instanceof LevelLockView
          && ((LevelLockView) page.card()).getLevelList().getChildCount() > 0);
      TextView address = page.card().findViewById(R.id.address);
      assertEquals("5 Rowan Court, Springfield, IL 62720", address.getText().toString());
      assertEquals("Your smart lock needs activation.",
          ((TextView) page.card().findViewById(R.id.lbl_description)).getText().toString());
      // Its link button goes on to the partner account's upgrade, leaving the lock linked.
      page.card().findViewById(R.id.connectWithLevelHome).performClick();
      assertEquals(LevelUpgradeActivity.class.getName(),
          shadowOf(page.host).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
