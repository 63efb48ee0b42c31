/*
 * Builds a session against a local backend with a saved credential. It wires a view-model factory
 * and a tracker into the activity through the test application's static injector, then opens the
 * installation-scheduling activity. It checks that the web view loaded the scheduling page under
 * the backend's address. It then feeds a finish-page URL with a picked slot to an in-app web-view
 * client, which must handle the URL, start home with the scheduled flag and finish the activity.
 */
package com.miroro.inhome.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import androidx.lifecycle.ViewModel;
import androidx.test.core.app.ApplicationProvider;
import app.config3.Environment2;
import com.miroro.inhome.authentication.WalmartCredential;
import app.ui2.ViewModelFactory;
import java.util.Collections;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.InjectingApp;
import testsupport.RecordingTracker;
import testsupport.Session;
import webview.InAppWebViewClient;
import webview.LiveStreamHelperImpl;
import webview.SessionPasswordHandler;

/**
 * The scheduling page opens at the environment's address; its
 * finish page with a picked slot opens home with the appointment scheduled.
 */
@RunWith(RobolectricTestRunner.class)
// its own sandbox: the activity's session observer sets process-wide state
@Config(application = InjectingApp.class, instrumentedPackages = {"com.miroro.inhome.schedule"})
public class InstallationAppointmentTest {
  // Runs without looper pumping, so the asserted load and start must happen during setup and the
  // synchronous call.
  @Test
  public void schedulingPageWithTheSessionAndAPickedSlotOpensHome() throws Exception {
    // The backend is closed when the test ends. Its url is the base for both the page and the
    // finish URL.
    try (Backend backend = new Backend()) {
      Context context = ApplicationProvider.getApplicationContext();
      RecordingTracker tracker = new RecordingTracker();
      Session session = new Session(context, backend.url, tracker);
      // A saved credential gives the session a signed-in user for the page to use.
      session.manager.saveCredential(new WalmartCredential("1004", "spid-1004", false));
      // The environment points at the backend, so the expected page is backend.url followed by
      // "/scheduling-mobile".
      SessionPasswordHandler handler = new SessionPasswordHandler(session.prefs, new Environment2.Local(backend.url));
      Provider<ViewModel> provider = () -> handler;
      // The factory maps the handler's class to a provider that returns this one handler, so the
      // activity gets the test's instance.
      ViewModelFactory factory = new ViewModelFactory(Collections.singletonMap(SessionPasswordHandler.class, provider));
      // Set before the activity is built. The casts assume each injected instance is this
      // activity.
      InjectingApp.injector = instance -> {
        ((InstallationAppointmentActivity) instance).viewModelFactory = factory;
        ((InstallationAppointmentActivity) instance).analyticsTracker = tracker;
      };
      Intent intent = InstallationAppointmentActivity.createIntent(context, "Schedule installation",
          LiveStreamHelperImpl.Companion.getLiveStreamHelperImpl());
      InstallationAppointmentActivity activity =
          Robolectric.buildActivity(InstallationAppointmentActivity.class, intent).setup().get();

      String page = backend.url + "/scheduling-mobile";
      // getLastLoadedUrl reports the last URL the web view was asked to load.
      assertEquals(page, shadowOf(activity.getBinding().webView).getLastLoadedUrl());

      InAppWebViewClient client = new InAppWebViewClient(activity);
      // A true result means the client handled the URL itself instead of letting the web view load
      // it. The query carries the slot's start, end and time zone.
      assertTrue(client.shouldOverrideUrlLoading(activity.getBinding().webView,
          backend.url + "/done?datetime=2027-01-05T09:00:00&datetime_end=2027-01-05T11:00:00&timezone=America/Chicago"));
      Intent home = shadowOf(activity).getNextStartedActivity();
      assertEquals("https://app.store.example/home", home.getDataString());
      assertTrue(home.getBooleanExtra("appointment_scheduled", false));
      // The activity finishes itself once home is started.
      assertTrue(activity.isFinishing());
    }
  }
}
