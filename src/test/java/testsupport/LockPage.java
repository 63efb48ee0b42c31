package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.lock.LockFragment;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The lock page as the app builds it: InHomeApplication's component on the backend stand-in in the
 * local environment, a user (1001 unless given) signed in with the profile loaded as the app's start
 * loads it.
 * Needs a test with @LazyApplication on, in a sandbox of its own (the application's start sets
 * process-wide state).
 */
public final class LockPage implements AutoCloseable {
  public final BackendServer backend;
  public final Application app;
  public final FragmentActivity host;

  public LockPage() throws Exception {
    this("h-1001");
  }

  /** Signed in with the given home of user 1001 selected. */
  public LockPage(String selectedHome) throws Exception {
    this("1001", "spid-1001", selectedHome);
  }

  /** Signed in as the given user with the given home selected. */
  public LockPage(String user, String spid, String selectedHome) throws Exception {
    TestKeyStore.install();
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    backend.find("users", "id", user).addProperty("selected_home_id", selectedHome);
    String url = backend.start();
    Backend.storeAppEnvironment(url);
    app = RuntimeEnvironment.getApplication();
    new Session(app, url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential(user, spid, false));
    UserStore users = ((InHomeApplication) app).userStore;
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> users.observeProfile(continuation));
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    host = controller.setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new LockFragment()).commitNow();
  }

  /** Lets the app run until done holds (or fails after 90 s of wall-clock time). */
  public void settle(BooleanSupplier done) throws InterruptedException {
    long deadline = System.nanoTime() + 90_000_000_000L;
    while (!done.getAsBoolean() && System.nanoTime() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the page did not get there", done.getAsBoolean());
  }

  /** The device card the page shows, if any. */
  public View card() {
    ViewGroup container = host.findViewById(R.id.lock_container);
    return container.getChildCount() == 0 ? null : container.getChildAt(0);
  }

  @Override
  public void close() {
    backend.stop();
  }
}
