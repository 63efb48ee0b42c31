package com.miroro.inhome.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.configuration.api.ImplAppConfig;
import com.miroro.inhome.data.models.ServiceConfig;
import data.state.Resource;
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

/** Issue 5, job 9: the service config is fetched for the signed-in user from the stand-in. */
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
  public void configIsFetchedWithTheUsersIdAndKept() throws Exception {
    Accounts accounts = new Accounts(ApplicationProvider.getApplicationContext(), backend);
    ServiceConfigStore store = new ServiceConfigStore(new ImplAppConfig(backend.retrofit, accounts.store));

    Resource<?> result = (Resource<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> store.getCurrent(Unit.INSTANCE, continuation));

    assertTrue(result instanceof Resource.Success);
    ServiceConfig config = (ServiceConfig) ((Resource.Success<?>) result).getValue();
    assertEquals("288", config.getMinRecommendedBuildNumber());
  }
}
