package barcode.model;

/**
 * The telemetry record that LeadRecordEncoder encodes; no file names its fields.
 */
public final class LeadRecord {
}
