/*
 * Boots the real application lazily, points its environment at a local backend, cuts the network
 * and sends a request through the HTTP client that its injector provides. The client must answer
 * locally with code 555 and a fixed message and body. The mock server, which has a response
 * queued, must see no request.
 */
package libpieces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import app.injection.AppComponent;
import com.miroro.inhome.InHomeApplication;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.TestKeyStore;

/** The app's HTTP client, as its graph builds it (PerfComponentFactory, kind 1). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OfflineInterceptorTest {
  @Test
  public void offlineRequestIsAnswered555WithoutReachingTheServer() throws Exception {
    // Both the key store and the stored environment are set up before getApplication, which under
    // LazyApplication is the call that first creates the application.
    TestKeyStore.install();
    try (Backend backend = new Backend(); MockWebServer server = new MockWebServer()) {
      Backend.storeAppEnvironment(backend.url);
      InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
      // A null active network makes the device look offline to the connectivity service.
      shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
      // A response is queued so that a request that did get through would succeed, and the code
      // check below would fail.
      server.enqueue(new MockResponse().setBody("{}"));
      OkHttpClient client = ((AppComponent) app.applicationInjector()).httpClient.get();
      try (Response response = client.newCall(new Request.Builder().url(server.url("/v1/users/1")).build()).execute()) {
        assertEquals(555, response.code());
        assertEquals("No network access", response.message());
        assertEquals("No network access", response.body().string());
      }
      assertEquals(0, server.getRequestCount());
    }
  }
}
