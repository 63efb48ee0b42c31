package com.miroro.inhome.onboarding.homeaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.cardview.widget.CardView;
import backend.BackendServer;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.data.models.DeviceList;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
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
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;
import testsupport.Backend;
import testsupport.Views;

/**
 * Issue 8, job 4: home access lists the location's entry devices; picking the door keypad starts
 * the wizard's pending install for that category.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.homeaccess"})
public class HomeAccessActivityTest {
  @Test
  public void pickingTheKeypadStartsItsInstall() throws Exception {
    TestKeyStore.install();
    BackendServer backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    String url = backend.start();
    try {
      Backend.storeAppEnvironment(url);
      InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
      new Session(app, url, new RecordingTracker()).manager
          .saveCredential(new WalmartCredential("1003", "spid-1003", false));
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> app.userStore.observeProfile(continuation));

      Intent intent = HomeAccessActivity.Companion.createIntent(app, Arrays.asList(
          new DeviceList.Device("keypad_lock", Lock.Category.KeypadDoor.INSTANCE, "Door keypad", null),
          new DeviceList.Device("gdo_genie", Lock.Category.Genie.INSTANCE, "Genie opener", null)),
          "Kitchen", false);
      HomeAccessActivity activity = Robolectric.buildActivity(HomeAccessActivity.class, intent).setup().get();
      View root = activity.getWindow().getDecorView();
      settle(() -> Views.find(root, "Door keypad") != null);
      assertTrue(Views.find(root, "How should InHome associates get into your kitchen?") != null);

      View card = Views.find(root, "Door keypad");
      while (!(card instanceof CardView)) card = (View) card.getParent();
      card.performClick();
      settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(OnBoardingActivity.class.getName(), started.getComponent().getClassName());
      assertEquals("pending_install", started.getStringExtra("arg_context"));
      assertEquals(Lock.Category.KeypadDoor.INSTANCE, started.getParcelableExtra("DEVICE_CATEGORY"));
    } finally {
      backend.stop();
    }
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("home access did not get there", done.getAsBoolean());
  }
}
