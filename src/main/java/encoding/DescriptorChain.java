package encoding;

import java.util.HashMap;

import barcode.model.FieldTag;
import descriptors.TagBuilder;

/**
 * Puts a field's tag into the properties of its descriptor and starts the next field's tag.
 */
public final class DescriptorChain {
    private DescriptorChain() {}

    public static TagBuilder next(FieldTag tag, HashMap properties, FieldTag value, HashMap source, int intEncoding) {
        DescriptorTail.finish(tag, properties, value, source);
        return new TagBuilder(intEncoding);
    }
}
