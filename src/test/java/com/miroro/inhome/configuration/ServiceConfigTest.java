/*
 * The test raises the backend's minimum recommended build to 289, one above the 288 the checker
 * compares against, and fetches the service config through the store before starting the update
 * watcher. Kotlin suspend functions are called from Java through runBlocking, with a lambda that
 * forwards the continuation. The watcher's LiveData is then polled until it holds a value.
 */
package com.miroro.inhome.configuration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;
import app.feedback.RankedItem;
import app.prefs.AppConfigPreferences;
import app.prefs.BuildVersionChecker;
import com.miroro.inhome.configuration.api.ImplAppConfig;
import com.miroro.inhome.data.models.ServiceConfig;
import data.state.Resource;
import java.time.Duration;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Accounts;
import testsupport.Backend;

/** The service config, fetched for the signed-in user, prompts the app update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceConfigTest {
  private Backend backend;

  @Before
  public void setUp() throws Exception {
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void newerRecommendedBuildPromptsTheAppUpdate() throws Exception {
    // The server state is changed before any request, so the config fetched below already carries
    // 289.
    backend.server.state.getAsJsonObject("service_config").addProperty("minimum_recommended_build", "289");
    Context context = ApplicationProvider.getApplicationContext();
    Accounts accounts = new Accounts(context, backend);
    ServiceConfigStore store = new ServiceConfigStore(new ImplAppConfig(backend.retrofit, accounts.store));
    // 288 is the build compared with the recommended 289; being lower is what makes the update
    // prompt due.
    BuildVersionChecker checker = new BuildVersionChecker(new AppConfigPreferences(context), 288);

    Resource<?> result = (Resource<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> store.getCurrent(Unit.INSTANCE, continuation));
    // The cast to Resource.Success makes a failed fetch end the test with a ClassCastException.
    assertEquals("289", ((ServiceConfig) ((Resource.Success<?>) result).getValue()).getMinRecommendedBuildNumber());

    UpdateAppWatcher watcher = new UpdateAppWatcher(checker, store);
    LiveData<?> prompt = (LiveData<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> watcher.messageSource(continuation));
    // Polls for up to 60 seconds, idling the main looper in 50 ms steps so values posted to the
    // main thread reach the LiveData; it stops as soon as a value appears.
    for (long end = System.currentTimeMillis() + 60_000; prompt.getValue() == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    assertEquals(RankedItem.Second.INSTANCE, prompt.getValue());
  }
}
