package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import backend.BackendServer;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.data.models.Lock;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
 * Issue 8, job 11: a garage opener's partner app (home access's "myq" context) ends the wizard on
 * the garage-partner completion screen, whose button opens the partner's page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.deliveryQuestion"})
public class GaragePartnerCompletionTest {
  @Test
  public void pairButtonOpensThePartnersPage() throws Exception {
    TestKeyStore.install();
    BackendServer backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    String url = backend.start();
    try {
      Backend.storeAppEnvironment(url);
      InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
      new Session(app, url, new RecordingTracker()).manager
          .saveCredential(new WalmartCredential("1007", "spid-1007", false));
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> app.userStore.observeProfile(continuation));

      Intent intent = new Intent(app, OnBoardingActivity.class).putExtra("arg_context", "myq")
          .putExtra("redirect_to_home", true).putExtra("DEVICE_CATEGORY", Lock.Category.MyQLock.INSTANCE);
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
      settle(() -> Views.find(wizard.getWindow().getDecorView(), "Pair myQ") != null);
      Views.find(wizard.getWindow().getDecorView(), "Pair myQ").performClick();
      settle(() -> shadowOf(wizard).peekNextStartedActivity() != null);
      Intent browser = shadowOf(wizard).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://"));
    } finally {
      backend.stop();
    }
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the completion screen did not get there", done.getAsBoolean());
  }
}
