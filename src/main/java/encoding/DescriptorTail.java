package encoding;

import java.util.HashMap;

import barcode.model.FieldTag;

/**
 * Puts a field's tag into the properties of its descriptor.
 */
public final class DescriptorTail {
    private DescriptorTail() {}

    public static void finish(FieldTag tag, HashMap properties, FieldTag value, HashMap source) {
        properties.put(FieldTag.class, value);
    }
}
