/*
 * Holds the processor that EncoderRegistry registers for DuoFieldRecord, and when the class loads
 * it builds two chained field tags, numbered 1 and 2, through TagBuilder and DescriptorChain.
 */
package barcode.model;

import java.util.HashMap;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import descriptors.TagBuilder;

public final class DuoFieldEncoder implements Processor {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the tag-building block
     * below runs.
     */
    public static final DuoFieldEncoder INSTANCE = new DuoFieldEncoder();

    // Builds the field tags 1 and 2.
    static {
        TagBuilder builder1 = new TagBuilder(1);
        builder1.tag = 1;
        final FieldTag tag1 = builder1.build();
        final HashMap map1 = new HashMap();

        // builder2 is derived from tag1 and map1. Only tag2 reaches DescriptorTail.finish.
        TagBuilder builder2 = DescriptorChain.next(tag1, map1, tag1, map1, 1);
        builder2.tag = 2;
        final FieldTag tag2 = builder2.build();
        final HashMap map2 = new HashMap();
        DescriptorTail.finish(tag2, map2, tag2, map2);
    }
    
    @Override
    public final void apply(final Object o, final Object o2) {
        final DuoFieldRecord obj = (DuoFieldRecord) o;
        final ProcessorCallback ac = (ProcessorCallback) o2;
        throw null;
    }
}
