package barcode.model;

/**
 * The options record ScanConfig and ScanSettings2 hold; no file names its fields.
 */
public final class ScanOptions {
}
