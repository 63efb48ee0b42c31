package barcode.model;

/**
 * The telemetry record that UuidsEncoder encodes; no file names its fields.
 */
public final class Uuids {
}
