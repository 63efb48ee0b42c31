package barcode.model;

/**
 * The telemetry record that ApiClientEncoder encodes; no file names its fields.
 */
public final class ApiClient {
}
