package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.core.models.AppPage;
import com.miroro.inhome.home_screen.HomeActivity;
import devices.StandInBox;
import devices.StandInRadio;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The started app's home on its lock page, signed in as kim@mail.example, whose home's device is
 * the grocery box 104, with a stand-in box of that row in range of a phone with Bluetooth on and
 * allowed. Needs a test with @LazyApplication on, in a sandbox of its own.
 */
public final class BoxPage implements AutoCloseable {
  public final Backend backend;
  public final StandInBox box;
  public final HomeActivity home;

  public BoxPage() throws Exception {
    this("5b0e9c2a-6f1d-4c3e-9a7b-2d4f8e1c0a66", "spid-1006", "104");
  }

  /** The lock page of that customer, with the stand-in box of that lock row (if any) in range. */
  public BoxPage(String customerId, String spid, String lockId) throws Exception {
    TestKeyStore.install();
    backend = new Backend();
    // the app's environment setting, stored before the application starts
    Backend.storeAppEnvironment(backend.url);
    Context context = RuntimeEnvironment.getApplication();
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential(customerId, spid, false));
    // no lock row: a customer without a box
    JsonObject row = lockId == null ? null : backend.server.find("locks", "id", lockId);
    box = row == null ? null : new StandInBox(Base64.getDecoder().decode(row.get("hmac").getAsString()), StandInBox.LOCKED, 0, "1.0.0", 2);
    if (row != null) {
      StandInRadio.Device device = new StandInRadio.Device(row.get("ble_id").getAsString(), row.get("ble_id").getAsString(), box);
      box.setRadioEntry(device);
      // a box not yet set up: the hardware id its QR code carries
      if (row.has("hardware_id")) box.setHardwareId(row.get("hardware_id").getAsString());
      StandInRadio.INSTANCE.getInRange().add(device);
    }
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    // the profile loaded as the app's start loads it
    UserStore users = ((InHomeApplication) context).userStore;
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> users.observeProfile(continuation));
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    controller.newIntent(new Intent().putExtra("destination", AppPage.LockPage.INSTANCE));
    home = controller.get();
  }

  /** Lets the app run until done holds (or fails after 90 s of wall-clock time, as LockPage's). */
  public void settle(BooleanSupplier done) throws InterruptedException {
    long deadline = System.nanoTime() + 90_000_000_000L;
    while (!done.getAsBoolean() && System.nanoTime() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the page did not get there", done.getAsBoolean());
  }

  /** Whether the view of that id shows that text. */
  public boolean shows(int id, String text) {
    TextView view = home.findViewById(id);
    return view != null && text.contentEquals(view.getText());
  }

  @Override
  public void close() {
    StandInRadio.INSTANCE.getInRange().clear();
    backend.close();
  }
}
