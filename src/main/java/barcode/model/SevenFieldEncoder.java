/*
 * Supplies the processor that EncoderRegistry registers for ContextWrapper5, and builds seven
 * field tags, numbered 1 to 7, once when the class loads.
 */
package barcode.model;

import java.util.HashMap;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import descriptors.TagBuilder;

public final class SevenFieldEncoder implements Processor {
    /**
     * Assigned before the static block runs, because static initializers execute in textual order.
     */
    public static final SevenFieldEncoder INSTANCE = new SevenFieldEncoder();

    // Builds the field tags 1 to 7.
    static {
        TagBuilder builder1 = new TagBuilder(1);
        builder1.tag = 1;
        final FieldTag tag1 = builder1.build();
        // Each HashMap is created empty and nothing is stored in it here. It goes to
        // DescriptorChain.next twice, next to the tag, which is also passed twice, with a trailing
        // 1 that is the same at every step.
        HashMap map1 = new HashMap();
        // Each builder is made from the previous tag and its map, and the tags are numbered 1 to 7
        // in that order. DescriptorTail.finish receives only the last tag and map.
        TagBuilder builder2 = DescriptorChain.next(tag1, map1, tag1, map1, 1);
        builder2.tag = 2;
        final FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap();
        TagBuilder builder3 = DescriptorChain.next(tag2, map2, tag2, map2, 1);
        builder3.tag = 3;
        final FieldTag tag3 = builder3.build();
        final HashMap map3 = new HashMap();
        final TagBuilder builder4 = DescriptorChain.next(tag3, map3, tag3, map3, 1);
        builder4.tag = 4;
        final FieldTag tag4 = builder4.build();
        HashMap map4 = new HashMap();
        TagBuilder builder5 = DescriptorChain.next(tag4, map4, tag4, map4, 1);
        builder5.tag = 5;
        final FieldTag tag5 = builder5.build();
        HashMap map5 = new HashMap();
        TagBuilder builder6 = DescriptorChain.next(tag5, map5, tag5, map5, 1);
        builder6.tag = 6;
        final FieldTag tag6 = builder6.build();
        HashMap map6 = new HashMap();
        // The seventh step ends the chain; no further builder is requested from tag7.
        TagBuilder builder7 = DescriptorChain.next(tag6, map6, tag6, map6, 1);
        builder7.tag = 7;
        final FieldTag tag7 = builder7.build();
        HashMap map7 = new HashMap();
        DescriptorTail.finish(tag7, map7, tag7, map7);
    }
    
    @Override
    public final void apply(final Object o, final Object o2) {
            final ContextWrapper5 obj = (ContextWrapper5) o;
            final ProcessorCallback ac = (ProcessorCallback) o2;
            throw null;
    }
}
