package barcode.model;

/**
 * The telemetry record that InputFiveEncoder encodes; no file names its fields.
 */
public final class InputFive {
}
