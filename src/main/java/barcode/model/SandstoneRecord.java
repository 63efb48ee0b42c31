package barcode.model;

/**
 * The telemetry record that SandstoneRecordEncoder encodes; no file names its fields.
 */
public final class SandstoneRecord {
}
