/*
 * Opens the home screen for a signed-in member and waits until the installation card's arrival
 * text shows. It then finds the UpComingFulfillmentsFragment by a recursive search of the fragment
 * tree and calls its installation click handler. The test checks that the bottom navigation now
 * has the lock item selected.
 */
package com.miroro.inhome.delivery.upcoming_deliveries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.home_screen.HomeActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;
import testsupport.Views;

/** The Current tab's upcoming-installation card turns home to the lock page. */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"com.miroro.inhome.delivery.upcoming_deliveries.installation"})
public class UpcomingInstallationCardTest {
  // One server per test instance, opened in the constructor and closed after the test.
  private final Backend backend;

  public UpcomingInstallationCardTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void installationCardTurnsHomeToTheLockPage() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    // The intent from testsupport.Splash.next is passed to HomeActivity as its launch intent.
    Intent next = testsupport.Splash.next();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    // Up to 60 s: each turn advances the main looper 50 ms and sleeps 20 ms. A timeout ends the
    // loop without failing; only the fragment assertion below checks anything.
    for (long end = System.currentTimeMillis() + 60_000; Views.find(home.getWindow().getDecorView(), "Arriving 2026-12-15") == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    UpComingFulfillmentsFragment current = current(home.getSupportFragmentManager());
    assertNotNull(current);

    // Calls the handler directly instead of tapping the card.
    current.onUpcomingInstallationClick();
    // Runs the pending main-looper work so that the tab change has happened before the selected
    // item is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.menu_lock,
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getSelectedItemId());
  }

  // Depth-first over the added fragments and each one's child manager, returning the first match.
  // It returns null when there is none, which fails the assertNotNull above.
  private static UpComingFulfillmentsFragment current(FragmentManager manager) {
    for (Fragment f : manager.getFragments()) {
      if (f instanceof UpComingFulfillmentsFragment) return (UpComingFulfillmentsFragment) f;
      UpComingFulfillmentsFragment inner = current(f.getChildFragmentManager());
      if (inner != null) return inner;
    }
    return null;
  }
}
