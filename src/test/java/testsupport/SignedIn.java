package testsupport;

import backend.BackendServer;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.WalmartCredential;
import java.nio.file.Paths;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.RuntimeEnvironment;

/**
 * A user signed in as the app's start signs in: the backend stand-in in the local environment, the
 * user's credential saved and the profile loaded. Needs a test with @LazyApplication on, in a
 * sandbox of its own (the application's start sets process-wide state).
 */
public final class SignedIn implements AutoCloseable {
  public final BackendServer backend;
  public final String url;
  public final InHomeApplication app;

  /** The stand-in's user of that id, with its spid ("spid-" and the id). */
  public SignedIn(String user) throws Exception {
    TestKeyStore.install();
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    url = backend.start();
    Backend.storeAppEnvironment(url);
    app = (InHomeApplication) RuntimeEnvironment.getApplication();
    new Session(app, url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential(user, "spid-" + user, false));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.userStore.observeProfile(continuation));
  }

  @Override
  public void close() {
    backend.stop();
  }
}
