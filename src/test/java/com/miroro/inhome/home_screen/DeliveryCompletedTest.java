package com.miroro.inhome.home_screen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.delivery.DeliveryCompletedDialog;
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
 * On home, the newest delivery whose sheet was never shown comes through the message
 * queue as the "delivery completed" sheet; once it is closed, the queue shows the next message
 * (the app-update sheet).
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.feedback"})
public class DeliveryCompletedTest {
  private final Backend backend;

  public DeliveryCompletedTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void homeShowsTheDeliveryCompletedSheet() throws Exception {
    // The app's environment setting, stored before the application starts (as StartApp does).
    Backend.storeAppEnvironment(backend.url);
    backend.server.state.getAsJsonObject("service_config").addProperty("minimum_recommended_build", "289");
    Context context = RuntimeEnvironment.getApplication();
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    // As the sign-in does: the user's profile is read from the server and stored.
    ((InHomeApplication) context).userStore.observeProfile(true).blockingSubscribe();
    // The app comes to the foreground, as the process lifecycle reports it: the recently
    // completed deliveries are pulled.
    ((InHomeApplication) context).onAppForegrounded();

    // The splash opens home for the signed-in user.
    Intent next = testsupport.Splash.next();
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
    DeliveryCompletedDialog sheet = null;
    for (long end = System.currentTimeMillis() + 60_000; sheet == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
        if (f instanceof DeliveryCompletedDialog) sheet = (DeliveryCompletedDialog) f;
      }
      Thread.sleep(50);
    }
    assertNotNull("no delivery completed sheet", sheet);
    TextView title = sheet.requireView().findViewById(R.id.messageTitle);
    assertNotNull(title.getText());

    sheet.dismiss();
    for (long end = System.currentTimeMillis() + 60_000; home.get().getSupportFragmentManager().findFragmentByTag("app-update-message") == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertNotNull("no next message", home.get().getSupportFragmentManager().findFragmentByTag("app-update-message"));
  }
}
