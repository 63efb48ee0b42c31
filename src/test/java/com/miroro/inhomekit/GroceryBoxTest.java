package com.miroro.inhomekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import backend.BackendServer;
import com.miroro.inhomekit.fennonix.ApiEnv;
import com.miroro.inhomekit.fennonix.FennoNixLockState;
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK;
import com.miroro.inhomekit.fennonix.LockOperationResult;
import devices.StandInBox;
import devices.StandInRadio;
import io.reactivex.rxjava3.observers.TestObserver;
import java.nio.file.Paths;
import java.util.Base64;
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

  private static <T> T await(TestObserver<T> observer) throws InterruptedException {
    // the first value: some of these streams stay open after it
    for (int i = 0; i < 1500 && observer.values().isEmpty() && !observer.await(10, TimeUnit.MILLISECONDS); i++) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    observer.assertNoErrors();
    return observer.values().get(0);
  }

  private StandInBox boxWithKey(String hmac) {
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
    StandInBox box = boxWithKey(backend.find("locks", "id", "102").get("hmac").getAsString());
    assertEquals(FennoNixLockState.Locked.INSTANCE, await(sdk.getSparrow().syncState("BX-102").test()).getState().getLockState());

    LockOperationResult opened = await(sdk.getSparrow().toggle("BX-102", 102).test());
    assertTrue(opened.getSuccess());
    assertEquals(FennoNixLockState.Unlocked.INSTANCE, opened.getState());
    assertEquals(StandInBox.UNLOCKED, box.getLockState());

    LockOperationResult closed = await(sdk.getSparrow().toggle("BX-102", 102).test());
    assertTrue(closed.getSuccess());
    assertEquals(StandInBox.LOCKED, box.getLockState());
    assertEquals(2, box.getOperations());
  }

  @Test
  public void firmwareUpdateSwitchesToOtaAndUploadsTheRequiredImage() throws Exception {
    ImplFennoNixSDK sdk = sdk();
    StandInBox box = boxWithKey(backend.find("locks", "id", "102").get("hmac").getAsString());

    TestObserver<InstallationProgress> update = sdk.getSparrow().updateFirmware("BX-102", "HW-102", 102, "h-1001").test();
    // the progress stream stays open on the box connection: wait for its last step
    for (int i = 0; i < 3000 && !update.values().contains(InstallationProgress.Complete.INSTANCE)
        && !update.await(10, TimeUnit.MILLISECONDS); i++) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    update.assertNoErrors();
    assertEquals(InstallationProgress.Complete.INSTANCE, update.values().get(update.values().size() - 1));
    assertEquals("1.1.0", box.getFirmware());
    assertFalse(await(sdk.getSparrow().firmwareAvailable("BX-102").test()));
  }

  @Test
  public void aBoxWithAnotherHmacKeyRefusesTheOperation() throws Exception {
    ImplFennoNixSDK sdk = sdk();
    StandInBox box = boxWithKey(Base64.getEncoder().encodeToString(new byte[32]));
    await(sdk.getSparrow().syncState("BX-102").test());

    LockOperationResult result = await(sdk.getSparrow().toggle("BX-102", 102).test());
    assertFalse(result.getSuccess());
    assertEquals(StandInBox.LOCKED, box.getLockState());
  }
}
