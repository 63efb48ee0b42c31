package barcode.model;

/**
 * The telemetry record that W4PresenterEncoder encodes; no file names its fields.
 */
public final class W4Presenter {
}
