package barcode.model;

/**
 * The telemetry record that Mappers encodes; no file names its fields.
 */
public final class MagentaRecord {
}
