/*
 * Checks that the dashboard view model can start a video call only after a refresh has loaded the
 * service config. With a signed-in member and a loaded profile, it builds CurrentDeliveryViewModel
 * from the app's component and expects an Error from startZoomVideoCall. Then it runs refresh on a
 * worker thread while the test thread advances the main looper. A second call must succeed and
 * must have started the contact-centre module's main activity, with init params holding the
 * configured entry id and video mode.
 */
package com.miroro.inhome.delivery.upcoming_deliveries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.injection.AppComponent;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.WalmartCredential;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;
import us.zoom.contactscenter.CCSDKInitParams;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.data.Mode;

/**
 * The dashboard's refresh keeps the contact centre's entry id from the service config, and
 * the video call started from the dashboard's view model opens the module's video screens for it.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.delivery.upcoming_deliveries.zoom"})
public class ZoomVideoCallStartTest {
  // One server per test instance, opened in the constructor and closed after the test.
  private final Backend backend;

  public ZoomVideoCallStartTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void videoCallStartsForTheConfiguredEntry() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    new Session(app, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    app.userStore.observeProfile(true).blockingSubscribe();
    CurrentDeliveryViewModel viewModel = (CurrentDeliveryViewModel)
        ((AppComponent) app.applicationInjector()).viewModelFactory.get().create(CurrentDeliveryViewModel.class);
    // Before the dashboard has loaded the service config there is no entry to call.
    assertTrue(viewModel.startZoomVideoCall() instanceof app.prefs.Result2.Error);

    // refresh runs on a thread of its own because it finishes on the main dispatcher. Blocking
    // this thread, which serves the main looper, would leave that last step unrun.
    Thread refresh = new Thread(() -> {
      try {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
            CurrentDeliveryViewModelRefreshKt.refresh(viewModel, true, continuation));
      } catch (InterruptedException e) {
        // Wraps the interrupt in an unchecked exception so the lambda fits Runnable. Thrown on the
        // worker, it only ends that thread; the Success assertion below is what then fails.
        throw new RuntimeException(e);
      }
    });
    refresh.start();
    // Up to 60 s: each turn runs the queued main-looper work, then waits up to 50 ms for the
    // worker to end.
    long end = System.currentTimeMillis() + 60_000;
    while (refresh.isAlive() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      refresh.join(50);
    }
    // One more idle runs any main-thread work the refresh queued as it finished.
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(viewModel.startZoomVideoCall() instanceof app.prefs.Result2.Success);
    // The Success result alone does not show that a screen opened; the started intent is taken
    // from the application's shadow.
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(CCMainActivity.class.getName(), started.getComponent().getClassName());
    // The init params travel as a Serializable extra under the module's own key.
    CCSDKInitParams params = (CCSDKInitParams) started.getSerializableExtra(CCMainActivity.INIT_PARAMS);
    // The test expects the entry id that refresh read from the backend's service config.
    assertEquals("local-entry", params.getEntryId());
    assertEquals(Mode.VIDEO, params.getMode());
  }
}
