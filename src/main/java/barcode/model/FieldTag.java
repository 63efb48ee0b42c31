package barcode.model;

/**
 * The protobuf tag and integer encoding of one field of a telemetry record.
 */
public final class FieldTag {
    public final int tag;
    public final int intEncoding;

    public FieldTag(int tag, int intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
