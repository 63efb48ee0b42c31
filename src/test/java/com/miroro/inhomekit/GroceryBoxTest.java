/*
 * Exercises the kit's Sparrow calls against a StandInBox on StandInRadio and the class's shared
 * BackendServer: syncState, toggle, updateFirmware and firmwareAvailable. sdk starts the backend
 * once, then initializes and signs in the SDK singleton. boxWithKey builds a locked box on
 * firmware 1.0.0 from a Base64 key and puts it in range, and tearDown empties the range and signs
 * out. await drives the main looper until a stream's first value. The firmware test also records
 * the kit's BLE log stream, and tornDown reads it to tell when the upload task has disconnected
 * after its last step.
 */
package com.miroro.inhomekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import backend.BackendServer;
import com.miroro.inhomekit.fennonix.ApiEnv;
import com.miroro.inhomekit.fennonix.BleOperation;
import com.miroro.inhomekit.fennonix.FennoNixEvent;
import com.miroro.inhomekit.fennonix.FennoNixLockState;
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK;
import com.miroro.inhomekit.fennonix.LockOperationResult;
import devices.StandInBox;
import devices.StandInRadio;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.TestObserver;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The grocery-box card's open and close: Sparrow.toggle over the stand-in box and box cloud. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: an app started by another test keeps the box kit's connection and reconnects.
@Config(application = Application.class, instrumentedPackages = "com.miroro.inhomekit.fennonix")
public class GroceryBoxTest {
  private static final String TOKEN = "7d3c1f0a-5b2e-4c9d-8a61-2f4e0b9c1d37";
  // One backend for the class: the kit's Retrofit client keeps the first base URL it is given.
  private static BackendServer backend;
  private static String url;

  private ImplFennoNixSDK sdk() throws Exception {
    if (backend == null) {
      backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
      url = backend.start();
    }
    // The app's one instance: the firmware tasks read the identity from it.
    ImplFennoNixSDK sdk = (ImplFennoNixSDK) ImplFennoNixSDK.Companion.getInstance();
    sdk.initialize(new ApiEnv.Local(url), RuntimeEnvironment.getApplication());
    sdk.signIn(TOKEN, "spid-1001");
    return sdk;
  }

  /**
   * Stops at the first value, at the stream's end, or after 60 seconds, whichever comes first; an
   * error fails the test, and a stream that ended with no value makes get(0) throw.
   */
  private static <T> T await(TestObserver<T> observer) throws InterruptedException {
    // the first value: some of these streams stay open after it
    long end = System.currentTimeMillis() + 60_000;
    while (System.currentTimeMillis() < end && observer.values().isEmpty() && !observer.await(10, TimeUnit.MILLISECONDS)) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    observer.assertNoErrors();
    return observer.values().get(0);
  }

  /**
   * Scans the log in order, remembering the latest upload-complete milestone and returning true at
   * the first Disconnect logged after it; for example [Disconnect, Milestone, Disconnect] gives
   * true at index 2, while a Disconnect seen only before the milestone gives false.
   */
  private static boolean tornDown(List<Object> logs) {
    int milestone = -1;
    for (int i = 0; i < logs.size(); i++) {
      if (logs.get(i) instanceof FennoNixEvent.Milestone
          && ((FennoNixEvent.Milestone) logs.get(i)).getName().equals("Firmware upload complete!")) milestone = i;
      else if (milestone >= 0 && logs.get(i) instanceof FennoNixEvent.BleOperation
          && ((FennoNixEvent.BleOperation) logs.get(i)).getOperation() instanceof BleOperation.Disconnect) return true;
    }
    return false;
  }

  private StandInBox boxWithKey(String hmac) {
    // The key arrives Base64-encoded and is decoded to raw bytes for the box; the box starts
    // LOCKED on firmware 1.0.0.
    StandInBox box = new StandInBox(Base64.getDecoder().decode(hmac), StandInBox.LOCKED, 0, "1.0.0", 2);
    StandInRadio.Device device = new StandInRadio.Device("BX-102", "BX-102", box);
    box.setRadioEntry(device);
    StandInRadio.INSTANCE.getInRange().add(device);
    return box;
  }

  @After
  public void tearDown() {
    StandInRadio.INSTANCE.getInRange().clear();
    ImplFennoNixSDK.Companion.getInstance().signOut();
  }

  @Test
  public void toggleUnlocksThenLocksTheBoxOverTheSecureSession() throws Exception {
    ImplFennoNixSDK sdk = sdk();
    // The box gets the same key the backend holds for lock 102.
    StandInBox box = boxWithKey(backend.find("locks", "id", "102").get("hmac").getAsString());
    // The box starts LOCKED, so the synced state must read Locked.
    assertEquals(FennoNixLockState.Locked.INSTANCE, await(sdk.getSparrow().syncState("BX-102").test()).getState().getLockState());

    // From Locked, toggle opens the box: the result's state and the box's own state must both say
    // unlocked.
    LockOperationResult opened = await(sdk.getSparrow().toggle("BX-102", 102).test());
    assertTrue(opened.getSuccess());
    assertEquals(FennoNixLockState.Unlocked.INSTANCE, opened.getState());
    assertEquals(StandInBox.UNLOCKED, box.getLockState());

    LockOperationResult closed = await(sdk.getSparrow().toggle("BX-102", 102).test());
    assertTrue(closed.getSuccess());
    assertEquals(StandInBox.LOCKED, box.getLockState());
    // Each toggle counts as one operation on the box: open, then close, makes two.
    assertEquals(2, box.getOperations());
  }

  @Test
  public void firmwareUpdateSwitchesToOtaAndUploadsTheRequiredImage() throws Exception {
    ImplFennoNixSDK sdk = sdk();
    StandInBox box = boxWithKey(backend.find("locks", "id", "102").get("hmac").getAsString());

    // After its last step the upload task disconnects twice on its own thread (its stream's end, then
    // the kit's dispose): the next call waits for the second, or that one would drop its connection.
    List<Object> logs = new CopyOnWriteArrayList<>();
    Disposable logged = ImplFennoNixSDK.Companion.getBleLogs().subscribe(logs::add);
    TestObserver<InstallationProgress> update = sdk.getSparrow().updateFirmware("BX-102", "HW-102", 102, "h-1001").test();
    long end = System.currentTimeMillis() + 90_000;
    // The loop ends on timeout, once tornDown sees the disconnect after the upload milestone, or
    // when the stream has ended without Complete, which leaves the failure to the assertions; a
    // stream that ended with Complete keeps looping until that disconnect is logged.
    while (System.currentTimeMillis() < end && !tornDown(logs)
        && !(update.await(10, TimeUnit.MILLISECONDS) && !update.values().contains(InstallationProgress.Complete.INSTANCE))) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Disposing the subscription keeps the log collection from outliving the test.
    logged.dispose();
    update.assertNoErrors();
    assertEquals(InstallationProgress.Complete.INSTANCE, update.values().get(update.values().size() - 1));
    assertEquals("1.1.0", box.getFirmware());
    // With 1.1.0 installed, firmwareAvailable reports nothing newer.
    assertFalse(await(sdk.getSparrow().firmwareAvailable("BX-102").test()));
  }

  @Test
  public void aBoxWithAnotherHmacKeyRefusesTheOperation() throws Exception {
    ImplFennoNixSDK sdk = sdk();
    // The box holds a key other than the backend's for lock 102, so the toggle is refused and the
    // box stays locked.
    StandInBox box = boxWithKey(Base64.getEncoder().encodeToString(new byte[32]));
    // The sync still completes without error under the other key; only the toggle is refused.
    await(sdk.getSparrow().syncState("BX-102").test());

    LockOperationResult result = await(sdk.getSparrow().toggle("BX-102", 102).test());
    assertFalse(result.getSuccess());
    assertEquals(StandInBox.LOCKED, box.getLockState());
  }
}
