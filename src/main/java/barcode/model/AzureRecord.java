package barcode.model;

/**
 * The telemetry record that AzureRecordEncoder encodes; no file names its fields.
 */
public final class AzureRecord {
}
