package barcode.model;

/**
 * The values a ScanConfig is built from, each cast to its field's type there.
 */
public final class ScanConfigBuilder {
    public Object detector;
    public Object model;
    public Object barcodeFormats;
    public Object barcodeTypes;
    public Object options;
}
