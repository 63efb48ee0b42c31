package com.miroro.inhome.home_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.core.models.AppPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;

/**
 * A signed-in user goes from the splash to the home shell, which opens on the deliveries
 * tab with the deliveries and lock pages, asks for the notification permission, and the
 * "destination" extra switches it to the lock tab.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.home"})
public class HomeShellTest {
  private final Backend backend;

  public HomeShellTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void signedInUserLandsOnHomeAndTheDestinationPicksTheTab() throws InterruptedException {
    // The app's environment setting, stored before the application starts.
    RuntimeEnvironment.getApplication();
    Context context = RuntimeEnvironment.getApplication();
    context.getSharedPreferences("user_provided_app_env", Context.MODE_PRIVATE).edit()
        .putString("environment", "local").putString("local_api_url", backend.url).commit();
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));

    Intent next = testsupport.Splash.next();
    assertNotNull("the splash started no activity", next);
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
    assertEquals(HomeActivity.class, home.get().getClass());
    shadowOf(Looper.getMainLooper()).idle();

    BottomNavigationView navigation = home.get().findViewById(R.id.bottomNavigation);
    assertEquals(R.id.menu_home, navigation.getSelectedItemId());
    ViewPager2 pager = home.get().findViewById(R.id.pager);
    for (long end = System.currentTimeMillis() + 60_000; pager.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertEquals(2, pager.getAdapter().getItemCount());
    // Notifications are not allowed yet, so home asks for them.
    assertNotNull(home.get().getSupportFragmentManager()
        .findFragmentByTag("notification_permission_dialog_tag"));

    home.newIntent(new Intent().putExtra("destination", AppPage.LockPage.INSTANCE));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.menu_lock, navigation.getSelectedItemId());
    assertEquals(1, pager.getCurrentItem());
  }
}
