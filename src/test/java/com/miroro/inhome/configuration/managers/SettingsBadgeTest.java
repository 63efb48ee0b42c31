/*
 * The test starts the real HomeActivity as signed-in user 1001 against a backend whose service
 * config recommends build 289, then waits until the settings button in the fulfillments hub is
 * tagged true and checks the color of its drawable's first frame. With lazy application loading,
 * the application is only created on first access, so the constructor installs the test key store
 * and starts the backend before any application code runs. The hub is searched recursively because
 * it can sit inside another fragment.
 */
package com.miroro.inhome.configuration.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.delivery.FulfillmentsFragment;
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

/** A newer recommended build puts the badge on home's settings button. */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.configuration.managers"})
public class SettingsBadgeTest {
  private final Backend backend;

  public SettingsBadgeTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void newerRecommendedBuildBadgesTheSettingsButton() throws Exception {
    backend.server.state.getAsJsonObject("service_config").addProperty("minimum_recommended_build", "289");
    // Stored before the application is first accessed on the next line.
    Backend.storeAppEnvironment(backend.url);
    Context context = RuntimeEnvironment.getApplication();
    // The credential is saved before HomeActivity is built, so home starts already signed in as
    // user 1001.
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, testsupport.Splash.next()).setup().get();

    ImageView settings = null;
    // The hub and its view appear asynchronously, so the button is looked up again on every pass;
    // the loop ends once its tag is Boolean.TRUE or after 60 seconds.
    for (long end = System.currentTimeMillis() + 60_000; (settings == null || !Boolean.TRUE.equals(settings.getTag())) && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
      FulfillmentsFragment hub = hub(home.getSupportFragmentManager());
      settings = hub == null || hub.getView() == null ? null : hub.getView().findViewById(R.id.settings);
    }
    // If the hub never appeared, settings is still null and this line throws a
    // NullPointerException rather than an assertion failure.
    assertEquals(Boolean.TRUE, settings.getTag());
    // The drawable must be an AnimationDrawable whose first frame is a GradientDrawable, otherwise
    // the casts fail.
    GradientDrawable dot = (GradientDrawable) ((AnimationDrawable) settings.getDrawable()).getFrame(0);
    assertEquals(context.getColor(R.color.living_design_blue_100), dot.getColor().getDefaultColor());
  }

  // Depth-first search over each fragment and then its child fragment manager; returns the first
  // FulfillmentsFragment found, or null if none is attached.
  private static FulfillmentsFragment hub(FragmentManager manager) {
    for (Fragment f : manager.getFragments()) {
      if (f instanceof FulfillmentsFragment) return (FulfillmentsFragment) f;
      FulfillmentsFragment inner = hub(f.getChildFragmentManager());
      if (inner != null) return inner;
    }
    return null;
  }
}
