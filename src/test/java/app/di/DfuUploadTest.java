/*
 * Drives DfuUploader against Robolectric's shadow application. Starting an upload launches a DFU
 * service with the device address and file path as extras. LocalBroadcastManager broadcasts shaped
 * like the Nordic DFU library's progress and error broadcasts are then delivered to it
 * synchronously. The progress percentage reaches the callback as a fraction, the error broadcast
 * fails the Completable with a BluetoothDfuException, and a second upload on the same uploader
 * starts a different service class.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import co.evmeto.bluetooth.BluetoothDfuException;
import co.evmeto.bluetooth.dfu.BluetoothDfuServiceA;
import co.evmeto.bluetooth.dfu.BluetoothDfuServiceB;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import no.nordicsemi.android.dfu.DfuBaseService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The lock's firmware archive goes to Nordic's DFU service (the three services in
 * turn), its progress reaches the caller, and the library's error fails the upload with its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DfuUploadTest {
  @Test
  public void uploadRunsOnTheRotatingDfuServiceAndFailsWithTheLibrarysError() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File zip = File.createTempFile("lock-firmware", ".zip");
    String address = "C4:7A:10:00:50:01";
    DfuUploader uploader = new DfuUploader(app, "LVL-5001", UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID());
    List<Float> progress = new ArrayList<>();
    Throwable[] failure = new Throwable[1];
    boolean[] done = new boolean[1];
    // The arrays act as mutable holders because lambdas can only capture effectively final locals;
    // done stays false and failure null until a broadcast ends the upload.
    uploader.startUpload(address, zip, 23, false, true, f -> { progress.add(f); return Unit.INSTANCE; })
        .subscribe(() -> done[0] = true, e -> failure[0] = e);

    // getNextStartedService takes the oldest intent the shadow recorded, so this reads the first
    // upload's start and leaves the next one for the check after the second upload.
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(BluetoothDfuServiceA.class.getName(), started.getComponent().getClassName());
    assertEquals(address, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
    assertEquals(zip.getPath(), started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));

    LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
    // sendBroadcastSync delivers on this thread before it returns, so the assertions can follow
    // without running a looper.
    broadcasts.sendBroadcastSync(new Intent(DfuBaseService.BROADCAST_PROGRESS)
        .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address).putExtra(DfuBaseService.EXTRA_DATA, 45));
    // EXTRA_DATA 45 is a percentage and reaches the callback divided by 100, as 0.45f.
    assertEquals(List.of(0.45f), progress);
    assertFalse(done[0]);
    assertNull(failure[0]);

    // The lock went out of range: the service reports the lost connection.
    broadcasts.sendBroadcastSync(new Intent(DfuBaseService.BROADCAST_ERROR)
        .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address)
        .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
        .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_COMMUNICATION_STATE));
    // The failure's string is the assertion message, so a wrong type shows what arrived instead.
    assertTrue(String.valueOf(failure[0]), failure[0] instanceof BluetoothDfuException);
    String message = failure[0].getMessage();
    // Only the fixed prefix and the error-type suffix are checked; the error name between them is
    // not pinned.
    assertTrue(message, message.startsWith("DFU failed with DFU_") && message.endsWith(" (ERROR_TYPE_COMMUNICATION_STATE)"));

    // The same uploader is reused, and this start goes to BluetoothDfuServiceB rather than A.
    uploader.startUpload(address, zip, 23, false, true, f -> Unit.INSTANCE).test();
    assertEquals(BluetoothDfuServiceB.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }
}
