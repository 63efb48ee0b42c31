package barcode.model;

/**
 * The detector record ScanConfig holds; no file names its fields.
 */
public final class DetectorSettings {
}
