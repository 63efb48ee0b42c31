/*
 * Drives the installer flow end to end in one Robolectric test. A bare AppCompatActivity hosts the
 * settings home fragment, and repeated toolbar taps make it start another activity. That recorded
 * intent is then used to build the onboarding wizard, whose screens are stepped through by
 * clicking views found by id or by their visible text. Every wait goes through settle, which pumps
 * the main looper until a condition holds, so each tap lands only after its screen has appeared;
 * the signed-in session is closed when the try block ends.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.miroro.inhome.R;
import com.miroro.inhome.settings.home.SettingsHomeFragment;
import java.time.Duration;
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
 * Five taps on the settings home's toolbar start the installer flow, whose last
 * step after the installed device and the delivery questions is the installer's QR code; "next"
 * on it confirms the finished install (user 6001's home is installed).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.installer"})
public class InstallerQrCodeTest {
  @Test
  public void settingsToolbarTapsStartTheInstallerFlowEndingOnItsQrCode() throws Exception {
    try (SignedIn signedIn = new SignedIn("6001")) {

      // setup() runs the activity through create, start and resume so the fragment transaction has
      // a live host; commitNow attaches the fragment synchronously, so the toolbar exists before
      // the clicks.
      AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
      host.getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new SettingsHomeFragment()).commitNow();
      // The five clicks are issued back to back without pumping the looper; the started activity
      // is only awaited afterwards.
      for (int i = 0; i < 5; i++) host.findViewById(R.id.toolbar).performClick();
      // peekNextStartedActivity only looks, so the following getNextStartedActivity still returns
      // and consumes the same intent.
      settle(() -> shadowOf(host).peekNextStartedActivity() != null);
      Intent installer = shadowOf(host).getNextStartedActivity();
      assertEquals("installer_flow", installer.getStringExtra("arg_context"));

      // The intent the settings screen launched, including its arg_context extra, is passed
      // straight to the wizard so it starts in installer mode.
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, installer).setup().get();
      View decor = wizard.getWindow().getDecorView();
      settle(() -> wizard.findViewById(R.id.start) != null);
      wizard.findViewById(R.id.start).performClick();
      settle(() -> Views.find(decor, "Level Lock") != null);
      Views.find(decor, "Level Lock").performClick();
      wizard.findViewById(R.id.next).performClick();
      for (String question : new String[] {"Where do you want your orders delivered?",
          "Do you have any pets in home?", "Do you have a gate or call box code?"}) {
        settle(() -> Views.find(decor, question) != null);
        wizard.findViewById(R.id.next).performClick();
      }
      // The QR image counts as ready only once its drawable is a BitmapDrawable, since the view
      // can exist before the code has been drawn into it.
      settle(() -> wizard.findViewById(R.id.qrCode) != null
          && ((ImageView) wizard.findViewById(R.id.qrCode)).getDrawable() instanceof BitmapDrawable);
      wizard.findViewById(R.id.next).performClick();
      settle(() -> Views.find(decor, "Pair my lock") != null);
    }
  }

  // Polls done, advancing the paused main looper by 50 ms of virtual time and sleeping 20 ms of
  // real time per round, so background work can post its results. It gives up after 60 seconds of
  // wall-clock time. Example: a condition first true on the third check exits after two rounds.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    // The condition is evaluated once more here, so one that turns true just as the deadline
    // passes still passes; otherwise the test fails with this message.
    assertTrue("the installer flow did not get there", done.getAsBoolean());
  }
}
