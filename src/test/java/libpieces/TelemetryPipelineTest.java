/*
 * Runs the telemetry pipeline end to end against a local backend. An event tracked through the
 * client is stored as a batch for the current session, and a BatchSender worker built by hand
 * sends it. The test then checks the backend's telemetry table and the emptied store. The body
 * runs on a single worker thread and is awaited with a timeout, so a failure inside it surfaces as
 * the future's exception. WorkManager is reset and initialized, and the analytics database
 * cleared, before anything is tracked.
 */
package libpieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.telemetry.AnalyticsEndpoint;
import backend.BackendServer;
import com.google.gson.JsonObject;
import app.telemetry.EventDetail;
import app.telemetry.FlushConfig;
import app.telemetry.TelemetryConfig;
import app.telemetry.TelemetryConfigBuilder;
import app.telemetry2.BatchDaoImpl;
import com.lanletra.telemetry.AnalyticsTracker;
import com.lanletra.telemetry.BuiltInEventsLevel;
import com.lanletra.telemetry.TelemetryClient;
import com.lanletra.telemetry.db.AnalyticsDB;
import com.lanletra.telemetry.scheduler.BatchParams;
import com.lanletra.telemetry.scheduler.BatchSender;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import kotlin.LazyKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryPipelineTest {
  @Test
  public void trackedEventIsBatchedSentAndDeleted() throws Exception {
    // Room refuses the main thread, so the pipeline runs on a worker thread as in the app
    Executors.newSingleThreadExecutor().submit(() -> {
      run();
      return null;
    }).get(30, TimeUnit.SECONDS);
  }

  private void run() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    // The direct executor runs each task on the calling thread, so the worker's work and callbacks
    // stay on this test's worker thread.
    Executor direct = Runnable::run;
    WorkManagerImpl.setDelegate(null); // a fresh WorkManager for this test's application
    WorkManager.initialize(app, new Configuration.Builder().build());
    BackendServer backend = new BackendServer(new JsonObject());
    TelemetryConfigBuilder builder = new TelemetryConfigBuilder(app);
    builder.setEndpoint(new AnalyticsEndpoint(backend.start(), "/analytics/inhome"));
    TelemetryConfig config = new TelemetryConfig(builder);
    AnalyticsDB.Companion.getInstance(app).clearAllTables(); // the store outlives a test
    AnalyticsTracker tracker = new AnalyticsTracker(config, null, BuiltInEventsLevel.BASIC);

    EventDetail detail = new EventDetail();
    detail.event("settings", "on tap");
    detail.attributes(Map.of("screen", "About"));
    detail.globalAttribute("cid", "user-1");
    new TelemetryClient(tracker).getAnalyticsApi().track(detail);

    String sessionId = config.getSessionManager().getSessionId().getValue();
    BatchDaoImpl store = (BatchDaoImpl) tracker.getEventDao();
    // The batch may be written after track returns, so this loop polls the store every 50 ms, for
    // at most a minute, until a new batch for this session appears.
    for (long end = System.currentTimeMillis() + 60_000; store.findNewBatchBySession(sessionId) == null && System.currentTimeMillis() < end; ) Thread.sleep(50);

    // The worker's parameters are built by hand rather than through WorkManager: input data from
    // BatchParams for the endpoint's base URL, no tags, run attempt 0, and the direct executor for
    // both background and task execution.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
        new BatchParams(config.getEndpoint().getBaseUrl(), new FlushConfig()).getInputData().getValue(),
        Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, direct,
        new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null);
    BatchSender sender = new BatchSender(app, params);
    // The sender gets the test's own config, already wrapped as a resolved lazy value.
    sender.setConfigProvider(() -> LazyKt.lazyOf(config));
    // startWork returns a future; waiting up to ten seconds for it lets the send finish before the
    // backend is inspected.
    assertEquals(ListenableWorker.Result.success(), sender.startWork().get(10, TimeUnit.SECONDS));

    backend.stop();
    assertEquals(1, backend.table("telemetry").size());
    JSONObject batch = new JSONObject(backend.table("telemetry").get(0).toString());
    assertEquals(sessionId, batch.getJSONObject("metadata").getString("sid"));
    assertTrue(batch.getJSONObject("metadata").has("carrier"));
    JSONObject event = batch.getJSONArray("events").getJSONObject(0);
    // The name joins category and action with a bar: "settings" becomes "Settings" and "on tap"
    // becomes "ON_TAP".
    assertEquals("Settings|ON_TAP", event.getString("name"));
    assertEquals("About", event.getJSONObject("attributes").getString("screen"));
    // The global attribute set on the detail lands under resource, not under attributes.
    assertEquals("user-1", event.getJSONObject("resource").getString("cid"));
    assertEquals(1, event.getJSONObject("resource").getInt("ssNu"));
    // After a successful send, the batch has been deleted from the store.
    assertTrue(store.getBatches().isEmpty());
  }
}
