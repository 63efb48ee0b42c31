/*
 * Supplies the processor that EncoderRegistry registers for TripleFieldRecord, and builds field
 * tags 1 to 3 once when the class loads.
 */
package barcode.model;

import java.util.HashMap;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import descriptors.TagBuilder;

public final class TripleFieldEncoder implements Processor {
    /**
     * Set before the static block runs, since static initializers execute in textual order.
     */
    public static final TripleFieldEncoder INSTANCE = new TripleFieldEncoder();

    // Builds the field tags 1 to 3.
    static {
        TagBuilder builder1 = new TagBuilder(1);
        builder1.tag = 1;
        final FieldTag tag1 = builder1.build();
        // Each map is a new, empty HashMap passed twice beside the tag, which is also passed
        // twice; the trailing 1 is the same in both DescriptorChain.next calls.
        HashMap map1 = new HashMap();
        // Each later builder comes from the previous tag and its map. Only the last tag and map go
        // to DescriptorTail.finish.
        TagBuilder builder2 = DescriptorChain.next(tag1, map1, tag1, map1, 1);
        builder2.tag = 2;
        final FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap();
        TagBuilder builder3 = DescriptorChain.next(tag2, map2, tag2, map2, 1);
        builder3.tag = 3;
        final FieldTag tag3 = builder3.build();
        final HashMap map3 = new HashMap();
        DescriptorTail.finish(tag3, map3, tag3, map3);
    }
    
    @Override
    public final void apply(final Object o, final Object o2) {
            final TripleFieldRecord obj = (TripleFieldRecord) o;
            final ProcessorCallback ac = (ProcessorCallback) o2;
            throw null;
    }
}
