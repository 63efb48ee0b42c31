/*
 * Installs a StandInBox through the kit's installDevice from a QR code string. One case uses a
 * code whose H: part matches the box's hardware id, the other a code that does not. install starts
 * the class's shared BackendServer on first use, then initializes and signs in the SDK singleton.
 * It places a locked box on firmware 1.0.0 in StandInRadio's range and runs the install while
 * driving the main looper, returning the last progress step. tearDown empties the radio's range
 * and signs out, so each test begins with no box in range and no session.
 */
package com.miroro.inhomekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.miroro.inhomekit.fennonix.ApiEnv;
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK;
import devices.StandInBox;
import devices.StandInRadio;
import io.reactivex.rxjava3.observers.TestObserver;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Installing a box by its QR code: certificates, firmware, then provisioning with the box cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.miroro.inhomekit.install")
public class BoxInstallTest {
  private static final String TOKEN = "7d3c1f0a-5b2e-4c9d-8a61-2f4e0b9c1d37";
  // One backend for the class: the kit's Retrofit client keeps the first base URL it is given.
  private static BackendServer backend;
  /**
   * The backend's base URL, set once by start and passed to every initialize.
   */
  private static String url;
  private StandInBox box;

  @After
  public void tearDown() {
    StandInRadio.INSTANCE.getInRange().clear();
    ImplFennoNixSDK.Companion.getInstance().signOut();
  }

  /** Installs the stand-in box (hardware id 0a1b2c3d4e5f6071) from the QR code; the last progress step. */
  private InstallationProgress install(String qrCode) throws Exception {
    if (backend == null) {
      backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
      url = backend.start();
    }
    ImplFennoNixSDK sdk = (ImplFennoNixSDK) ImplFennoNixSDK.Companion.getInstance();
    sdk.initialize(new ApiEnv.Local(url), RuntimeEnvironment.getApplication());
    sdk.signIn(TOKEN, "spid-1001");
    box = new StandInBox(new byte[32], StandInBox.LOCKED, 0, "1.0.0", 0);
    // The QR code's H: part is compared with this id: matching it leads to a complete install, any
    // other value fails.
    box.setHardwareId("0a1b2c3d4e5f6071");
    StandInRadio.Device device = new StandInRadio.Device("BX-102", "BX-102", box);
    box.setRadioEntry(device);
    StandInRadio.INSTANCE.getInRange().add(device);

    // 102 is the lock id whose backend row is checked after the install.
    TestObserver<InstallationProgress> install = sdk.getSparrow().installDevice(qrCode, 102, "h-1001").test();
    // await returns true once the stream ends; until then each 10 ms turn runs the main looper so
    // work posted there can proceed, giving up after 60 seconds.
    for (long end = System.currentTimeMillis() + 60_000; !install.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    install.assertNoErrors();
    List<InstallationProgress> steps = install.values();
    // The last emission is the outcome; a stream with no emissions makes this throw.
    return steps.get(steps.size() - 1);
  }

  @Test
  public void aQrCodeOfAnotherBoxIsRefused() throws Exception {
    // The H: part differs from the box's hardware id, so the install ends in Failed and the box
    // gets no owner.
    assertTrue(install("B:BX-102*H:ffffffffffffffff") instanceof InstallationProgress.Failed);
    assertNull(box.getOwner());
  }

  @Test
  public void installByQrCodeProvisionsTheBoxWithTheCustomerHmacKey() throws Exception {
    assertEquals(InstallationProgress.Complete.INSTANCE, install("B:BX-102*H:0a1b2c3d4e5f6071"));
    assertNotNull(box.getOwner());
    // The backend's row for lock 102 records the provisioning, and the box's firmware moves from
    // 1.0.0 to 1.1.0.
    JsonObject row = backend.find("locks", "id", "102");
    assertTrue(row.get("provisioned").getAsBoolean());
    assertEquals("1.1.0", box.getFirmware());
  }
}
