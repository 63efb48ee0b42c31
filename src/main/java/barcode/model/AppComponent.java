package barcode.model;

/**
 * The telemetry record that AppComponentEncoder encodes; no file names its fields.
 */
public final class AppComponent {
}
