package com.miroro.inhome.lock.grocery_box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.core.models.AppPage;
import com.miroro.inhome.home_screen.HomeActivity;
import devices.StandInBox;
import devices.StandInRadio;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;

/**
 * Job 7: the lock page of kim@mail.example, whose home's device is a grocery box, shows the box's
 * card with the state the stand-in box reports; holding the ring opens the box.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.grocery_box"})
public class GroceryBoxCardTest {
  private static final String KIM = "5b0e9c2a-6f1d-4c3e-9a7b-2d4f8e1c0a66";
  private final Backend backend;

  public GroceryBoxCardTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    StandInRadio.INSTANCE.getInRange().clear();
    backend.close();
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the card did not get there", done.getAsBoolean());
  }

  @Test
  public void theCardShowsTheBoxStateAndHoldingTheRingOpensIt() throws Exception {
    // the app's environment setting, stored before the application starts
    Path prefs = RuntimeEnvironment.getTempDirectory()
        .createIfNotExists("com.miroro.inhome-dataDir").resolve("shared_prefs");
    Files.createDirectories(prefs);
    Files.writeString(prefs.resolve("user_provided_app_env.xml"),
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
            + "    <string name=\"environment\">local</string>\n"
            + "    <string name=\"local_api_url\">" + backend.url + "</string>\n</map>\n");
    Context context = RuntimeEnvironment.getApplication();
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential(KIM, "spid-1006", false));
    // the box in range of a phone with Bluetooth on and allowed
    StandInBox box = new StandInBox(Base64.getDecoder().decode(
        backend.server.find("locks", "id", "104").get("hmac").getAsString()), StandInBox.LOCKED, 0, "1.0.0", 2);
    StandInRadio.Device device = new StandInRadio.Device("C4:7F:51:00:01:04", "C4:7F:51:00:01:04", box);
    box.setRadioEntry(device);
    StandInRadio.INSTANCE.getInRange().add(device);
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);

    // the profile loaded as the app's start loads it
    UserStore users = ((InHomeApplication) context).userStore;
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> users.observeProfile(continuation));
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    controller.newIntent(new Intent().putExtra("destination", AppPage.LockPage.INSTANCE));
    HomeActivity home = controller.get();
    settle(() -> home.findViewById(R.id.lockState) != null
        && "Locked".contentEquals(((TextView) home.findViewById(R.id.lockState)).getText()));
    assertEquals("5 Cedar Court, Springfield, IL 62705",
        ((TextView) home.findViewById(R.id.address)).getText().toString());

    View ring = home.findViewById(R.id.ringView);
    long now = SystemClock.uptimeMillis();
    ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
    settle(() -> box.getLockState() == StandInBox.UNLOCKED
        && "Unlocked".contentEquals(((TextView) home.findViewById(R.id.lockState)).getText()));
  }
}
