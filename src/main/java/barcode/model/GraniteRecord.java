package barcode.model;

/**
 * The telemetry record that AccountUpgradeFlow encodes; no file names its fields.
 */
public final class GraniteRecord {
}
