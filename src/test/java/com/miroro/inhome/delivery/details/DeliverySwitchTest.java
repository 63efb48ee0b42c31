/*
 * Checks two paths of a delivery-option switch for a signed-in member whose home starts on the
 * fridge option. First it opens order ORD-502's details, taps the "Deliver to my door" row and
 * confirms in the switch sheet. That confirm happens while the backend's service config carries a
 * minimum build, and the test waits for an ErrorDialog. Then it builds the switch view model from
 * the app's component and runs its doorstep update under runBlocking. It checks that both the
 * backend's home record and the returned profile name the doorstep option. Both halves wait
 * through settle, which polls a condition while advancing the main looper.
 */
package com.miroro.inhome.delivery.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import app.injection.AppComponent;
import app.prefs.Result2;
import com.google.gson.JsonObject;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.core.models.views.ErrorDialog;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.UserProfileKt;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
 * Switch delivery location. From an order's details, a switch that the service refuses is shown.
 * The switch dialog's view model, as the app's graph
 * builds it, sends the member's home the doorstep option in place of the fridge; the backend
 * stand-in keeps it and the profile the app saves follows.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// A tall screen, so that the order's rows are laid out.
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"com.miroro.inhome.delivery.details.DeliverySwitch"})
public class DeliverySwitchTest {
  // One server per test instance, opened in the constructor and closed after the test.
  private final Backend backend;

  public DeliverySwitchTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void switchSendsTheDoorstepOptionToTheHome() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    new Session(app, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    // blockingFirst takes the first profile emitted. The starting option and the opt-in list below
    // are read from this profile, taken before any switch.
    UserProfile profile = app.userStore.observeProfile(true).blockingFirst().get();

    // From the order's details, while the service refuses the update (it stops serving this
    // build): the refusal is shown.
    DeliveryDetailsActivity activity = Robolectric.buildActivity(DeliveryDetailsActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/orders/ORD-502"))).setup().get();
    // Waits for the row's text, since the order is fetched after setup returns.
    settle(() -> Views.find(activity.getWindow().getDecorView(), "Deliver to my door") != null);
    // the row's container takes the tap
    ((View) Views.find(activity.getWindow().getDecorView(), "Deliver to my door").getParent()).performClick();
    // The sheet is added under this tag; the wait ends once the fragment manager holds it.
    settle(() -> activity.getSupportFragmentManager().findFragmentByTag("switch_delivery_option") != null);
    DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("switch_delivery_option");
    // getAsJsonObject returns the member object itself, so the edits below change the backend's
    // live state.
    JsonObject config = backend.server.state.getAsJsonObject("service_config");
    // Set just before the confirm tap and removed once the error shows, so only that request meets
    // it.
    config.addProperty("minimum_supported_build", "289");
    sheet.requireView().findViewById(R.id.confirm).performClick();
    settle(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ErrorDialog));
    // Removed before the direct update below, which is expected to succeed.
    config.remove("minimum_supported_build");

    UserProfile.DeliveryDetail current = UserProfileKt.selectedHome(profile).getDelivery_details();
    // Asserting the starting option makes the later "doorstep" checks show a real change.
    assertEquals("fridge", current.getSelectedDeliveryOption().getName());
    List<UserProfile.DeliveryOption> options = current.getDeliveryOptInOptions();
    // Only the last two arguments are set: the selected option, which is the first opt-in option,
    // and the whole opt-in list. The other six are null.
    UserProfile.DeliveryDetail doorstep = new UserProfile.DeliveryDetail(null, null, null, null,
        null, null, options.get(0), options);

    // The component's view model factory builds the view model with the app's own dependencies, as
    // the screen would get it.
    AppComponent component = (AppComponent) app.applicationInjector();
    DeliverySwitchDialogViewModel viewModel = (DeliverySwitchDialogViewModel)
        component.viewModelFactory.get().create(DeliverySwitchDialogViewModel.class);
    // runBlocking runs the suspend update on this thread until it returns; the lambda passes its
    // continuation straight through.
    Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> viewModel.updateDoorstepDelivery(doorstep, continuation));

    // The result's text is the failure message, so a failure shows what the result carried.
    assertTrue(String.valueOf(result), result instanceof Result2.Success);
    // Reads the home with id h-1001 from the backend's homes table as the backend now holds it.
    JsonObject home = backend.server.find("homes", "id", "h-1001");
    assertEquals("doorstep", home.getAsJsonObject("delivery_details")
        .getAsJsonObject("delivery_option").get("name").getAsString());
    // The success carries the profile the update returned; its selected home must show the new
    // option too.
    UserProfile saved = (UserProfile) ((Result2.Success<?>) result).getItem();
    assertEquals("doorstep", UserProfileKt.selectedHome(saved).getDelivery_details()
        .getSelectedDeliveryOption().getName());
  }

  // Polls for up to 60 s: each turn sleeps 50 ms and advances the main looper 50 ms. The final
  // assertTrue fails the test if the condition never held.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue(done.getAsBoolean());
  }
}
