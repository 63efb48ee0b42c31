package descriptors;

import barcode.model.FieldTag;

/**
 * Builds the protobuf tag of one field of a telemetry record: the tag is set, then built.
 */
public final class TagBuilder {
    public final int intEncoding;
    public int tag;

    public TagBuilder(int intEncoding) {
        this.intEncoding = intEncoding;
    }

    public FieldTag build() {
        return new FieldTag(tag, intEncoding);
    }
}
