package barcode.model;

/**
 * The telemetry record that T3Presenter encodes; no file names its fields.
 */
public final class LilacRecord {
}
