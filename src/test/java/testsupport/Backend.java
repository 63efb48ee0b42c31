package testsupport;

import backend.BackendServer;
import com.miroro.inhome.data.models.adapters.CancellationRequestAdapter;
import com.miroro.inhome.data.models.adapters.PaymentMethodAdapter;
import com.miroro.inhome.data.models.adapters.SetUpStateAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.squareup.moshi.Moshi;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.nio.file.Paths;
import okhttp3.OkHttpClient;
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

  @Override
  public void close() {
    server.stop();
  }
}
