package barcode.model;

/**
 * The telemetry record that ReconnectHandlerEncoder encodes; no file names its fields.
 */
public final class ReconnectHandler {
}
