package barcode.model;

/**
 * The telemetry record that IndigoRecordEncoder encodes; no file names its fields.
 */
public final class IndigoRecord {
}
