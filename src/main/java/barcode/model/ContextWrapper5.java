package barcode.model;

/**
 * The telemetry record that SevenFieldEncoder encodes; no file names its fields.
 */
public final class ContextWrapper5 {
}
