/*
 * Logs in to a local backend loaded from a JSON stub file, saves the returned token and builds the
 * clients that DownloadDfuFromServer needs, then downloads firmware three ways. A lock known to
 * the backend gets its package downloaded and unpacked. The same zip, served from a plain address
 * by MockWebServer, is fetched and unpacked too. An unknown lock yields an error and no unpacked
 * folder. Each download returns a Single, which the test waits on with blockingGet.
 */
package co.evmeto.client.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.core.AccessTokenInterceptor;
import app.core.AccountApi;
import app.core.HttpClientFactory;
import app.core.PreferenceRelay;
import app.core.RetryingRequest;
import app.core.RetryingSingleFactory;
import app.core.ServerApi;
import app.core.UrlFetchApi;
import app.di.FileResult;
import app.di.LoginResult;
import backend.BackendServer;
import co.evmeto.network.server.data.LoginRequest;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lock's firmware package fetched from the partner cloud (backend stand-in) and unpacked for the DFU upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareDownloadTest {
  private BackendServer backend;

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void theLocksPackageIsDownloadedAndUnpackedAndAnUnknownLockGivesAnError() throws Exception {
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    HttpUrl baseUrl = HttpUrl.get(backend.start());
    // Logs in through AccountApi with a plain client; the token comes back in the "accesstoken"
    // response header.
    String token = HttpClientFactory.createHttpClient(new OkHttpClient(), baseUrl, Schedulers.trampoline())
        .create(AccountApi.class)
        .login(new LoginRequest("rowan@mail.example", "rowan pass".getBytes(StandardCharsets.UTF_8)))
        .blockingGet().headers().get("accesstoken");
    Application app = ApplicationProvider.getApplicationContext();
    // The token is saved to this relay before any server call, so the interceptor given this relay
    // has a token to read. UrlFetchApi is built on a plain client with no interceptor.
    PreferenceRelay tokenStore = new PreferenceRelay(
        app.getSharedPreferences("partner-test", Context.MODE_PRIVATE), "accessToken", "");
    tokenStore.save(token);
    OkHttpClient authed = new OkHttpClient.Builder().addInterceptor(new AccessTokenInterceptor(tokenStore)).build();
    ServerApi server = HttpClientFactory.createHttpClient(authed, baseUrl, Schedulers.trampoline()).create(ServerApi.class);
    UrlFetchApi urls = HttpClientFactory.createHttpClient(new OkHttpClient(), baseUrl, Schedulers.trampoline())
        .create(UrlFetchApi.class);
    DownloadDfuFromServer download = new DownloadDfuFromServer(
        new RetryingSingleFactory(urls, Schedulers.io(), 2, 30000), app,
        new RetryingRequest(server, Schedulers.io(), 2, 30000, Single.just(new LoginResult())),
        Schedulers.io(), Schedulers.io());

    DownloadDfuFromServer.DownloadState state =
        download.download(UUID.fromString("00005003-0000-4000-8000-000000005003"), null).blockingGet();
    assertNull(state.getError());
    File unpacked = state.getUnpackedFile();
    assertTrue(new String(Files.readAllBytes(new File(unpacked, "manifest.json").toPath()), StandardCharsets.UTF_8)
        .contains("application-1.21.0.bin"));
    assertEquals("FW:LVL-5003:1.21.0",
        new String(Files.readAllBytes(new File(unpacked, "application-1.21.0.bin").toPath()), StandardCharsets.UTF_8));
    assertTrue(state.getZipFile().exists());

    // The same package from a plain firmware address is fetched with a GET and unpacked alike.
    try (MockWebServer files = new MockWebServer()) {
      // Serves the zip bytes from the first download as the one queued response, so the fetch from
      // this address gets the same package.
      files.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(state.getZipFile().toPath()))));
      DownloadDfuFromServer.DownloadState fetched =
          download.download(UUID.fromString("00005003-0000-4000-8000-000000005003"), files.url("/fw.zip").toString()).blockingGet();
      assertNull(fetched.getError());
      // takeRequest waits for the request the download made, so the method check runs after that
      // request arrived.
      assertEquals("GET", files.takeRequest().getMethod());
      assertTrue(new File(fetched.getUnpackedFile(), "application-1.21.0.bin").exists());
    }

    DownloadDfuFromServer.DownloadState unknown =
        download.download(UUID.fromString("00005999-0000-4000-8000-000000005999"), null).blockingGet();
    assertEquals(FileResult.FileError.ERROR_UNEXPECTED, unknown.getStatus().error);
    assertNull(unknown.getUnpackedFile());
  }
}
