package com.miroro.inhome.delivery.messaging;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.home_screen.HomeActivity;
import java.util.function.Supplier;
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

/**
 * A home delivered at the door that may opt in to the fridge, with a scheduled delivery
 * not yet seen, gets the opt-in prompt on home; its Yes switches the home to the fridge and shows
 * the confirmation.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.delivery.messaging.doorstep"})
public class DoorstepPromptTest {
  private final Backend backend;

  public DoorstepPromptTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void promptSwitchesTheHomeToTheFridge() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("2003", "spid-2003", false));
    Intent next = testsupport.Splash.next();
    FragmentManager fm = Robolectric.buildActivity(HomeActivity.class, next).setup().get().getSupportFragmentManager();
    Fragment prompt = waitFor(() -> fm.findFragmentByTag("doorstep"));
    assertNotNull("no opt-in prompt", prompt);
    View yes = Views.find(prompt.requireView(), "Yes");
    assertNotNull(yes);
    yes.performClick();
    assertNotNull("no confirmation", waitFor(() -> fm.findFragmentByTag("fridge_opt_in_confirmed")));
  }

  private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; found.get() == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    return found.get();
  }
}
