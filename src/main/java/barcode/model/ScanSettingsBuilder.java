package barcode.model;

/**
 * The values a ScanSettings2 is built from, each cast to its field's type there.
 */
public final class ScanSettingsBuilder {
    public Object settings;
    public Object enabled;
    public Object config;
    public Object model;
    public Object barcodeFormats;
    public Object barcodeTypes;
}
