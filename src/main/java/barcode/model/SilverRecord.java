package barcode.model;

/**
 * The telemetry record that BlobSigner encodes; no file names its fields.
 */
public final class SilverRecord {
}
