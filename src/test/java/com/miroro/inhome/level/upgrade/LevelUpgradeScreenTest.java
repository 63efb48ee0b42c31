/*
 * Opens LevelUpgradeActivity on a signed-in lock-page fixture and waits until its highlight list
 * holds seven rows. It then lays the list out, clicks the launch button and waits for the
 * "carousel" fragment.
 */
package com.miroro.inhome.level.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** The partner account's upgrade screen: its highlights and link, and its button opens the carousel. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.level.upgrade.screen"})
public class LevelUpgradeScreenTest {
  @Test
  public void theUpgradeScreenListsItsHighlightsAndOpensTheCarousel() throws Exception {
    try (LockPage page = new LockPage("5001", "spid-5001", "h-5001")) {
      LevelUpgradeActivity screen = Robolectric.buildActivity(LevelUpgradeActivity.class).setup().get();
      RecyclerView list = screen.findViewById(R.id.levelActivityList);
      // The adapter fills after setup, so the count is polled rather than read once.
      page.settle(() -> list.getAdapter().getItemCount() == 7);
      // Measuring with unspecified specs and laying out at fixed bounds gives the RecyclerView
      // room to create its row views.
      list.measure(0, 0);
      list.layout(0, 0, 1080, 4000);
      screen.findViewById(R.id.launchLevel).performClick();
      page.settle(() -> screen.getSupportFragmentManager().findFragmentByTag("carousel") != null);
      assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("carousel"));
      // The click leaves the highlight list unchanged.
      assertEquals(7, list.getAdapter().getItemCount());
    }
  }
}
