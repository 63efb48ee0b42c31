package barcode.model;

/**
 * The telemetry record that BleDeviceEncoder encodes; no file names its fields.
 */
public final class BleDevice {
}
