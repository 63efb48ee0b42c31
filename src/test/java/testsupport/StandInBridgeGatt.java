package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import devices.StandInBridge;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

/**
 * The radio between the app and the stand-in Wi-Fi bridges in range (devices.StandInBridge), for
 * the host and the tests (@Config(shadows = StandInBridgeGatt.class)): a bridge advertises its
 * setup service to the app's scans, a GATT connection to its address connects and discovers that
 * service, the app's writes reach the bridge, and what the bridge notifies once the app turns
 * notifications on reaches the app's callback, one value at a time on the main looper.
 */
@Implements(BluetoothGatt.class)
public class StandInBridgeGatt extends ShadowBluetoothGatt {
  /** The networks each stand-in bridge sees, with their passwords. */
  public static final Map<String, String> NETWORKS =
      Map.of("Reyes Home", "sunflower42", "Reyes Guest", "welcome123", "Maple Street 5G", "private");

  @RealObject private BluetoothGatt gatt;

  /** Puts a bridge named name in range, with Bluetooth on and the app allowed to use it. */
  public static StandInBridge putInRange(Application app, String name) {
    String address = String.format("B8:27:EB:%02X:%02X:%02X", name.hashCode() >> 16 & 0xff,
        name.hashCode() >> 8 & 0xff, name.hashCode() & 0xff);
    StandInBridge bridge = new StandInBridge(address, name, NETWORKS);
    StandInBridge.Companion.getInRange().put(address, bridge);
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    BluetoothDevice device = adapter.getRemoteDevice(address);
    shadowOf(device).setName(name);
    advertise(device, StandInBridge.Companion.getSERVICE(), name);
    return bridge;
  }

  /** Adds the device's advertisement to the app's scans: its service's UUID (128-bit, little-endian) and its name. */
  static void advertise(BluetoothDevice device, UUID service, String name) {
    byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
    ByteBuffer ad = ByteBuffer.allocate(20 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
    ad.put((byte) 17).put((byte) 0x07)
        .putLong(service.getLeastSignificantBits())
        .putLong(service.getMostSignificantBits());
    ad.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
    ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
        ReflectionHelpers.ClassParameter.from(byte[].class, ad.array()));
    shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
        .addScanResult(new ScanResult(device, record, -50, 0));
  }

  private StandInBridge bridge() {
    return StandInBridge.Companion.getInRange().get(gatt.getDevice().getAddress());
  }

  @Override
  public void setGattCallback(BluetoothGattCallback callback) {
    super.setGattCallback(callback);
    StandInBridge bridge = bridge();
    if (bridge == null || callback == null) return;
    addDiscoverableService(bridge.getService());
    new Handler(Looper.getMainLooper()).post(() -> notifyConnection(bridge.getAddress()));
  }

  @Implementation
  @Override
  protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
    StandInBridge bridge = bridge();
    if (bridge != null && characteristic != null) {
      bridge.write(characteristic.getUuid(), characteristic.getStringValue(0));
    }
    return super.writeCharacteristic(characteristic);
  }

  @Implementation
  @Override
  protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
    boolean written = super.writeDescriptor(descriptor);
    StandInBridge bridge = bridge();
    if (written && bridge != null
        && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
      BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
      Handler main = new Handler(Looper.getMainLooper());
      for (String value : bridge.subscribe(characteristic.getUuid())) {
        main.post(() -> {
          characteristic.setValue(value);
          getGattCallback().onCharacteristicChanged(gatt, characteristic);
        });
      }
    }
    return written;
  }
}
