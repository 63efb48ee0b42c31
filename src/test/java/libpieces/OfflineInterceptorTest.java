package libpieces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import androidx.test.core.app.ApplicationProvider;
import app.network.interceptors.ErrorResponseInterceptor;
import app.network.interceptors.NetworkStatusInterceptor;
import app.ui2.ScreenHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineInterceptorTest {
  @Test
  public void offlineRequestIsAnswered555WithoutReachingTheServer() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    try (MockWebServer server = new MockWebServer()) {
      server.enqueue(new MockResponse().setBody("{}"));
      // the tracker is only told about requests that were sent
      OkHttpClient client = new OkHttpClient.Builder()
          .addInterceptor(new NetworkStatusInterceptor(new ScreenHolder(app), null))
          .addInterceptor(new ErrorResponseInterceptor())
          .build();
      try (Response response = client.newCall(new Request.Builder().url(server.url("/v1/users/1")).build()).execute()) {
        assertEquals(555, response.code());
        assertEquals("No network access", response.message());
        assertEquals("No network access", response.body().string());
      }
      assertEquals(0, server.getRequestCount());
    }
  }
}
