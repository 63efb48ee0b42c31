package testsupport;

import backend.BackendServer;
import com.miroro.inhome.data.models.adapters.CancellationRequestAdapter;
import com.miroro.inhome.data.models.adapters.PaymentMethodAdapter;
import com.miroro.inhome.data.models.adapters.SetUpStateAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.squareup.moshi.Moshi;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** The backend stand-in on localhost, and a Retrofit client for it built as the app builds its own. */
public final class Backend implements AutoCloseable {
  public final BackendServer server;
  public final String url;
  public final Retrofit retrofit;

  public Backend() throws Exception {
    server = BackendServer.load(Paths.get("stubs/backend-data.json"));
    url = server.start();
    Moshi moshi = new Moshi.Builder()
        .add(new SetUpStateAdapter())
        .add(new PaymentMethodAdapter())
        .add(new CancellationRequestAdapter())
        .add(new ZonedDateTimeAdapter())
        .build();
    retrofit = new Retrofit.Builder()
        .client(new OkHttpClient())
        .baseUrl(url + "/")
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build();
  }

  /**
   * Stores the app's environment setting (AppEnvironmentPrefManager's file) as the Local
   * environment at this address, and the partner-lock SDK's custom server, before the application
   * starts.
   */
  public static void storeAppEnvironment(String url) throws java.io.IOException {
    Path prefs = RuntimeEnvironment.getTempDirectory()
        .createIfNotExists("com.miroro.inhome-dataDir").resolve("shared_prefs");
    Files.createDirectories(prefs);
    Files.writeString(prefs.resolve("user_provided_app_env.xml"),
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
            + "    <string name=\"environment\">local</string>\n"
            + "    <string name=\"local_api_url\">" + url + "</string>\n</map>\n");
    // The partner-lock SDK's Custom environment setting: its cloud (PartnerCloudRoutes) is here too.
    Files.writeString(prefs.resolve("co.evmeto.base.xml"),
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
            + "    <string name=\"CUSTOM_SERVER_BASE_URL_PREF\">" + url + "</string>\n</map>\n");
  }

  @Override
  public void close() {
    server.stop();
  }
}
