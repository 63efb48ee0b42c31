/*
 * Builds the home-access screen for a keypad and a garage-opener device in a location called
 * "Kitchen", then taps the keypad's card. It checks that the tap starts the onboarding wizard in
 * pending-install mode for the keypad category. A settle helper pumps the main looper while each
 * result is awaited. Started activities are read from the Robolectric shadow.
 */
package com.miroro.inhome.onboarding.homeaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.cardview.widget.CardView;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.data.models.DeviceList;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.SignedIn;
import testsupport.Views;

/**
 * Home access lists the location's entry devices; picking the door keypad starts
 * the wizard's pending install for that category.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.homeaccess"})
public class HomeAccessActivityTest {
  // Only the keypad is tapped. The opener is listed to show that the pick, not the list order,
  // sets the category.
  @Test
  public void pickingTheKeypadStartsItsInstall() throws Exception {
    try (SignedIn signedIn = new SignedIn("1003")) {
      InHomeApplication app = signedIn.app;

      // Each Device carries an id, a category singleton, a display name and a null last field.
      Intent intent = HomeAccessActivity.Companion.createIntent(app, Arrays.asList(
          new DeviceList.Device("keypad_lock", Lock.Category.KeypadDoor.INSTANCE, "Door keypad", null),
          new DeviceList.Device("gdo_genie", Lock.Category.Genie.INSTANCE, "Genie opener", null)),
          "Kitchen", false);
      HomeAccessActivity activity = Robolectric.buildActivity(HomeAccessActivity.class, intent).setup().get();
      View root = activity.getWindow().getDecorView();
      // Waits for the list to bind, since the device names appear only once it does.
      settle(() -> Views.find(root, "Door keypad") != null);
      // The heading lowercases the location name: "Kitchen" is passed in and "your kitchen?" is
      // expected.
      assertTrue(Views.find(root, "How should InHome associates get into your kitchen?") != null);

      // The text view is found by its string. The click has to go to the enclosing card, so
      // parents are climbed until a CardView.
      View card = Views.find(root, "Door keypad");
      while (!(card instanceof CardView)) card = (View) card.getParent();
      card.performClick();
      // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity on the next
      // line consumes it.
      settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(OnBoardingActivity.class.getName(), started.getComponent().getClassName());
      assertEquals("pending_install", started.getStringExtra("arg_context"));
      // The category travels as a Parcelable extra and is compared with the same singleton
      // instance.
      assertEquals(Lock.Category.KeypadDoor.INSTANCE, started.getParcelableExtra("DEVICE_CATEGORY"));
    }
  }

  // Polls for up to 60 seconds. Each pass runs 50 ms of looper time and sleeps 20 ms, then asserts
  // with its message.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("home access did not get there", done.getAsBoolean());
  }
}
