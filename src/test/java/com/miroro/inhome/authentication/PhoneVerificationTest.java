/*
 * Saves a credential for user 1005 in the app's session store, then drives SignInActivity through
 * the phone and code screens by setting text and clicking. Every asynchronous step is awaited with
 * waitFor. The wrong code is rejected through a dialog tagged code_resent. The right code is read
 * from the backend's pending_code record. Once sign-in finishes, the splash it started is built
 * from that same intent and must route to HomeActivity.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import com.google.gson.JsonObject;
import com.miroro.inhome.R;
import com.miroro.inhome.home_screen.HomeActivity;
import com.miroro.inhome.splash_screen.SplashActivity;
import java.util.function.BooleanSupplier;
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

/**
 * In the app as it starts: a member whose phone is not verified is sent from sign-in to
 * verify phone, asks for a code, is refused a wrong one and verified with the one texted, then goes
 * home.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.verify"})
public class PhoneVerificationTest {
  // Created inside the test after TestKeyStore.install, and closed after each test.
  private Backend backend;

  @After
  public void tearDown() {
    backend.close();
  }

  // Idles the main looper and sleeps 25 ms between checks, for up to 60 s; the final assertTrue
  // rechecks, so a success on the last round still passes.
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(condition.getAsBoolean());
  }

  @Test
  public void memberVerifiesThePhoneWithTheTextedCode() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
    Backend.storeAppEnvironment(backend.url);
    Application app = RuntimeEnvironment.getApplication();
    new Session(app, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1005", "spid-1005", false));

    SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    // The next button is absent until the screen has loaded, so its presence marks the form as
    // ready.
    waitFor(() -> activity.findViewById(R.id.next) != null);
    assertEquals("Hi Max", ((TextView) activity.findViewById(R.id.first_name)).getText().toString());
    EditText phone = activity.findViewById(R.id.phone);
    // "555 010" holds six digits, too few, so next must be disabled; the ten digits of
    // "5550100123" enable it.
    phone.setText("555 010");
    waitFor(() -> !activity.findViewById(R.id.next).isEnabled());
    phone.setText("5550100123");
    waitFor(() -> activity.findViewById(R.id.next).isEnabled());
    activity.findViewById(R.id.next).performClick();
    // The code screen's buttons are set once the stored profile is read.
    waitFor(() -> activity.findViewById(R.id.verify) != null && activity.findViewById(R.id.verify).hasOnClickListeners());
    // The code screen's app bar takes the status bar's height (its insets listener, MultiCallback kind 18).
    ViewGroup content = (ViewGroup) activity.findViewById(R.id.code).getParent().getParent();
    // No window supplies insets here, so they are dispatched by hand; a top inset of 42 must
    // become the app bar's top padding of 42.
    ViewCompat.dispatchApplyWindowInsets(content, new WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 42, 0, 0)).build());
    assertEquals(42, content.findViewById(R.id.appbar).getPaddingTop());

    EditText code = activity.findViewById(R.id.code);
    // Five digits keep verify disabled; the sixth enables it, and "000000" is then sent as a code
    // the backend refuses.
    code.setText("00000");
    assertFalse(activity.findViewById(R.id.verify).isEnabled());
    code.setText("000000");
    activity.findViewById(R.id.verify).performClick();
    waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("code_resent") != null);
    DialogFragment refused = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("code_resent");
    assertEquals("wrong code", ((TextView) refused.requireView().findViewById(R.id.message)).getText().toString());
    // Dismissed so the dialog does not sit over the next attempt.
    refused.dismiss();

    JsonObject user = backend.server.find("users", "id", "1005");
    // The code the backend issued is read from the user's pending_code, so the test enters the
    // same code the app sent.
    code.setText(user.getAsJsonObject("pending_code").get("code").getAsString());
    activity.findViewById(R.id.verify).performClick();
    // isFinishing turns true once verification succeeds and sign-in closes itself.
    waitFor(activity::isFinishing);
    assertTrue(user.getAsJsonObject("session").get("validated").getAsBoolean());

    // onSignedIn opens the splash, which reads the stored profile: the validated session goes home.
    Intent splashIntent = shadowOf(activity).getNextStartedActivity();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
    // peek leaves the intent queued, so getNextStartedActivity below can still take it.
    waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    // Resolving through the package manager finds the target activity whether the intent names it
    // directly or by action and data.
    assertEquals(HomeActivity.class.getName(), app.getPackageManager()
        .resolveActivity(shadowOf(splash).getNextStartedActivity(), 0).activityInfo.name);
  }
}
