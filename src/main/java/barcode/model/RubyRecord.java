package barcode.model;

/**
 * The telemetry record that RubyRecordEncoder encodes; no file names its fields.
 */
public final class RubyRecord {
}
