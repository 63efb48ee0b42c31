package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import devices.StandInLock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The radio between the app and the stand-in partner locks in range (devices.StandInLock), for
 * the tests (@Config(shadows = StandInLockGatt.class)): a lock advertises its main service and
 * name to the app's scans, a GATT connection to its address connects and discovers that service,
 * the app's writes reach the lock, and the lock's answers are notified on its response
 * characteristic, on the main looper.
 */
@Implements(BluetoothGatt.class)
public class StandInLockGatt extends ShadowBluetoothGatt {
  @RealObject private BluetoothGatt gatt;

  /** Puts the lock in range, with Bluetooth (LE) and location on and the app allowed to use them. */
  public static void putInRange(Application app, StandInLock lock) {
    StandInLock.Companion.getInRange().put(lock.getAddress(), lock);
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    BluetoothDevice device = adapter.getRemoteDevice(lock.getAddress());
    StandInBridgeGatt.advertise(device, lock.getServiceUuid(), lock.getName());
  }

  private StandInLock lock() {
    return StandInLock.Companion.getInRange().get(gatt.getDevice().getAddress());
  }

  @Override
  public void setGattCallback(BluetoothGattCallback callback) {
    super.setGattCallback(callback);
    StandInLock lock = lock();
    if (lock == null || callback == null) return;
    addDiscoverableService(lock.getService());
    new Handler(Looper.getMainLooper()).post(() -> notifyConnection(lock.getAddress()));
  }

  @Implementation
  @Override
  protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
    int written = super.writeCharacteristic(characteristic, value, writeType);
    StandInLock lock = lock();
    if (lock != null) {
      BluetoothGattCharacteristic response = lock.getService().getCharacteristic(lock.getResponseUuid());
      Handler main = new Handler(Looper.getMainLooper());
      for (byte[] answer : lock.write(value)) {
        main.post(() -> getGattCallback().onCharacteristicChanged(gatt, response, answer));
      }
    }
    return written;
  }
}
