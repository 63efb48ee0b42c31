package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.core.FileUploadFunction;
import app.core.MiscUtils;
import devices.StandInLock;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import no.nordicsemi.android.dfu.DfuBaseService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.StandInLockGatt;

/**
 * The SDK's BLE path: the scan finds the stand-in lock by its advertised name, the
 * device proxy's connect cycle connects to it through Nordic's BLE manager and finds its main
 * service, a frame written reaches the lock and its answer comes back on the response
 * characteristic, the firmware upload goes to Nordic's DFU service for the lock; and the
 * connection's retry rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = StandInLockGatt.class)
public class BleConnectionTest {
  private static final UUID SERVICE = UUID.fromString("6e400001-0000-4000-8000-00000000a001");
  private static final UUID RESPONSE = UUID.fromString("6e400002-0000-4000-8000-00000000a001");
  private static final UUID STATUS = UUID.fromString("6e400003-0000-4000-8000-00000000a001");

  /**
   * Runs the main looper until the condition holds, for at most 60 s of wall time. Its clock goes
   * with the wall clock: the Bluetooth stack answers on threads of its own, in real time.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 60_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) throw new AssertionError("condition never held");
      Thread.sleep(5);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }
  }

  @Test
  public void findsConnectsAndTalksToTheLockInRange() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    StandInLock lock = new StandInLock("LVL-5003", "C4:4F:33:00:50:03", SERVICE, RESPONSE, STATUS);
    lock.setAnswer(frame -> List.of(new byte[] {9, frame[0]}));
    StandInLockGatt.putInRange(app, lock);
    Observable<Boolean> foreground = Observable.just(true);
    RadioStateMonitor radio = new RadioStateMonitor(foreground, app,
        app.getSystemService(BluetoothManager.class), app.getSystemService(LocationManager.class));
    BleScanner scanner = new BleScanner(foreground, radio, SERVICE, AndroidSchedulers.mainThread());
    BleScanViewModel scan = new BleScanViewModel(foreground, scanner, AndroidSchedulers.mainThread());
    scan.start();
    BleDeviceProxy proxy = new BleDeviceProxy(app, lock.getName(), scan,
        new DfuUploader(app, lock.getName(), SERVICE, RESPONSE, STATUS), AndroidSchedulers.mainThread(),
        SERVICE, () -> Unit.INSTANCE, RESPONSE, STATUS);
    proxy.start();

    TestObserver<Boolean> inRange = proxy.observeConnected(true).test();
    await(() -> proxy.deviceRelay.getValue().isPresent());
    inRange.assertValueAt(inRange.values().size() - 1, true);
    assertEquals(BleScanner.ScannerState.SCANNING, scanner.getScanState().getValue().blockingFirst());
    BluetoothDevice device = proxy.deviceRelay.getValue().value;
    assertEquals(lock.getAddress(), device.getAddress());

    AtomicBoolean connected = new AtomicBoolean();
    TestObserver<Void> connect = DeviceStreamsKt.awaitConnectionCycle(proxy)
        .doOnTerminate(() -> connected.set(true)).test();
    await(connected::get);
    connect.assertComplete();
    assertEquals(ConnectionState3.CONNECTED, proxy.stateRelay.getValue());
    assertTrue(proxy.servicesRelay.getValue().value.containsKey(SERVICE));

    TestObserver<byte[]> notified = DeviceStreamsKt.observeCharacteristic(proxy, SERVICE, RESPONSE).test();
    BluetoothGattCharacteristic response = proxy.servicesRelay.getValue().value.get(SERVICE).getCharacteristic(RESPONSE);
    TestObserver<Void> write = MiscUtils.completableFromRequest(proxy.callbacks.write(response, new byte[] {42})).test();
    await(() -> !notified.values().isEmpty());
    write.assertNoErrors();
    assertArrayEquals(new byte[] {42}, lock.getWritten().get(0));
    assertArrayEquals(new byte[] {9, 42}, notified.values().get(0));

    // the firmware upload through the connected proxy: Nordic's DFU service for the lock's address
    File zip = File.createTempFile("lock-firmware", ".zip");
    ((Completable) new FileUploadFunction(proxy, zip, false, f -> Unit.INSTANCE).apply(lock.getAddress())).test();
    Intent dfu = shadowOf(app).getNextStartedService();
    assertEquals(lock.getAddress(), dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
    assertEquals(zip.getPath(), dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));

    // the connection's retry rule: a timeout is tried again up to three times, other failures not
    BleRetryPolicy retry = new BleRetryPolicy(proxy);
    assertEquals(Integer.valueOf(500), retry.invoke(3, 500, new TimeoutException()));
    assertNull(retry.invoke(4, 500, new TimeoutException()));
    assertNull(retry.invoke(1, 500, new IllegalStateException("not a Bluetooth failure")));

    inRange.dispose();
    proxy.dispose();
    scan.dispose();
  }
}
