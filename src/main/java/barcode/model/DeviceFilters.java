package barcode.model;

/**
 * The telemetry record that DeviceFiltersEncoder encodes; no file names its fields.
 */
public final class DeviceFilters {
}
