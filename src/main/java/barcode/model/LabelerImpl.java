package barcode.model;

/**
 * The telemetry record that LabelerImplEncoder encodes; no file names its fields.
 */
public final class LabelerImpl {
}
