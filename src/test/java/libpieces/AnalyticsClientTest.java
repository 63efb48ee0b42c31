/*
 * Sends one event through ImplAnalyticsClient and checks that it reaches both the telemetry store
 * and the measurement SDK. The test sets up WorkManager and wires the Telemetry singleton to a
 * config whose transport answers every upload with 200. It installs an event interceptor on
 * AppMeasurementSdk that completes a future with the logged event's name. After track, a
 * background thread polls the tracker's batch store for a new batch in the current session. The
 * test then asserts on the batch's first event name and on the intercepted name.
 */
package libpieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker2;
import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.config3.Environment2;
import app.telemetry.TelemetryConfig;
import app.telemetry.TelemetryConfigBuilder;
import app.telemetry.Transport;
import app.telemetry2.BatchDaoImpl;
import app.telemetry2.EventBatch;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.lanletra.telemetry.AnalyticsTracker;
import com.lanletra.telemetry.BuiltInEventsLevel;
import com.lanletra.telemetry.Telemetry;
import com.lanletra.telemetry.TelemetryClient;
import com.miroro.inhome.analytics.ImplAnalyticsClient;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsClientTest {
  @Test
  public void trackedEventReachesTelemetryAndFirebase() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    WorkManagerImpl.setDelegate(null); // a fresh WorkManager for this test's application
    // initialize must come after the reset, since WorkManager refuses a second initialization.
    WorkManager.initialize(app, new Configuration.Builder().build());
    TelemetryConfigBuilder builder = new TelemetryConfigBuilder(app);
    // Every upload gets an empty 200 response, so no network is reached.
    builder.setTransport((url, json) -> new Transport.Response(200, ""));
    TelemetryConfig config = new TelemetryConfig(builder);
    AnalyticsTracker tracker = new AnalyticsTracker(config, null, BuiltInEventsLevel.BASIC);
    // as the application's start does
    Telemetry.INSTANCE.setInitialized$inhome(true);
    // The singleton gets this config and a client around this tracker, so tracked events land in
    // the store read below.
    Telemetry.INSTANCE.setConfig$inhome(config);
    Telemetry.INSTANCE.setClient$inhome(new TelemetryClient(tracker));

    AnalyticsTracker2 analytics = new ImplAnalyticsClient(app, new Environment2.Production());
    // the measurement client under Firebase Analytics hands each logged event to the event handler set here (with
    // no google_app_id in the build it logs none itself)
    CompletableFuture<String> logged = new CompletableFuture<>();
    AppMeasurementSdk.getInstance(app).setEventInterceptor((origin, name, params, time) -> logged.complete(name));
    analytics.track(AnalyticsEvent.ActionEvent.ForegroundedAppEvent.INSTANCE);

    // The session id links the stored batch to this run's session.
    String sessionId = config.getSessionManager().getSessionId().getValue();
    BatchDaoImpl store = (BatchDaoImpl) tracker.getEventDao();
    // The poll runs on its own thread so the test thread can bound it with get(90 s); the loop
    // itself stops after 60 seconds and returns null, which assertNotNull then reports.
    EventBatch batch = Executors.newSingleThreadExecutor().submit(() -> {
      EventBatch found;
      long deadline = System.currentTimeMillis() + 60_000;
      while ((found = store.findNewBatchBySession(sessionId)) == null && System.currentTimeMillis() < deadline) Thread.sleep(50);
      return found;
    }).get(90, TimeUnit.SECONDS);
    assertNotNull(batch);
    // The telemetry batch holds the full name App|ON_FOREGROUNDED, while the interceptor receives
    // App as the event name.
    assertEquals("App|ON_FOREGROUNDED", batch.events.getJSONObject(0).getString("name"));
    assertEquals("App", logged.get(60, TimeUnit.SECONDS));
  }
}
