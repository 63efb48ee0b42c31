package barcode.model;

/**
 * The telemetry record that OnyxRecordEncoder encodes; no file names its fields.
 */
public final class OnyxRecord {
}
