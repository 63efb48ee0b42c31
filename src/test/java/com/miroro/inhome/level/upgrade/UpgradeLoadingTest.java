/*
 * Feeds Loading and then Idle into the screen's load-status subject. It waits first for the
 * "loading_fragment" overlay to be added, then for it to be removed.
 */
package com.miroro.inhome.level.upgrade;

import app.ui2.LoadState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** The upgrade screen's loading overlay opens while it loads and closes when it goes idle. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.level.upgrade.loading"})
public class UpgradeLoadingTest {
  @Test
  public void theLoadingOverlayClosesWhenTheScreenGoesIdle() throws Exception {
    try (LockPage page = new LockPage("5001", "spid-5001", "h-5001")) {
      LevelUpgradeActivity screen = Robolectric.buildActivity(LevelUpgradeActivity.class).setup().get();
      // Pushing into the view model's subject drives the screen exactly as a real load would.
      screen.getViewModel().getLoadStatusSubject().onNext(LoadState.Loading.INSTANCE);
      page.settle(() -> screen.getSupportFragmentManager().findFragmentByTag("loading_fragment") != null);
      screen.getViewModel().getLoadStatusSubject().onNext(LoadState.Idle.INSTANCE);
      // Passes only once the Idle state has removed the overlay fragment again.
      page.settle(() -> screen.getSupportFragmentManager().findFragmentByTag("loading_fragment") == null);
    }
  }
}
