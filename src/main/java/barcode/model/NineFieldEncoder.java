/*
 * Supplies the processor that EncoderRegistry registers for NineFieldRecord, and when the class
 * loads it builds nine field tags one after another.
 */
package barcode.model;

import java.util.HashMap;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import descriptors.TagBuilder;

public final class NineFieldEncoder implements Processor {
    /**
     * INSTANCE is assigned before the static block runs, because static initializers execute in
     * textual order; the block runs once each time the class is loaded.
     */
    public static final NineFieldEncoder INSTANCE = new NineFieldEncoder();

    // Builds the field tags 1 to 9.
    static {
        // Only the first builder is constructed directly. Every later one comes from
        // DescriptorChain.next, fed the tag and map from the step before, so the steps must run in
        // this order.
        TagBuilder builder1 = new TagBuilder(1);
        builder1.tag = 1;
        final FieldTag tag1 = builder1.build();

        // Each map is a new, empty HashMap passed twice next to the tag, which is also passed
        // twice; this block puts no entries into any map.
        HashMap map1 = new HashMap();
        TagBuilder builder2 = DescriptorChain.next(tag1, map1, tag1, map1, 1);
        builder2.tag = 2;
        final FieldTag tag2 = builder2.build();

        HashMap map2 = new HashMap();
        TagBuilder builder3 = DescriptorChain.next(tag2, map2, tag2, map2, 1);
        builder3.tag = 3;
        final FieldTag tag3 = builder3.build();
        final HashMap map3 = new HashMap();
        TagBuilder builder4 = DescriptorChain.next(tag3, map3, tag3, map3, 1);
        builder4.tag = 4;
        final FieldTag tag4 = builder4.build();

        HashMap map4 = new HashMap();
        final TagBuilder builder5 = DescriptorChain.next(tag4, map4, tag4, map4, 1);
        builder5.tag = 5;
        final FieldTag tag5 = builder5.build();
        final HashMap map5 = new HashMap();
        TagBuilder builder6 = DescriptorChain.next(tag5, map5, tag5, map5, 1);
        builder6.tag = 6;
        final FieldTag tag6 = builder6.build();
        final HashMap map6 = new HashMap();
        TagBuilder builder7 = DescriptorChain.next(tag6, map6, tag6, map6, 1);
        builder7.tag = 7;
        final FieldTag tag7 = builder7.build();
        final HashMap map7 = new HashMap();
        TagBuilder builder8 = DescriptorChain.next(tag7, map7, tag7, map7, 1);
        builder8.tag = 8;
        final FieldTag tag8 = builder8.build();
        final HashMap map8 = new HashMap();
        TagBuilder builder9 = DescriptorChain.next(tag8, map8, tag8, map8, 1);
        builder9.tag = 9;
        final FieldTag tag9 = builder9.build();
        final HashMap map9 = new HashMap();
        // Only the ninth tag and its map are passed to DescriptorTail.finish.
        DescriptorTail.finish(tag9, map9, tag9, map9);
    }
    
    @Override
    public final void apply(final Object o, final Object o2) {
        final NineFieldRecord obj = (NineFieldRecord) o;
        final ProcessorCallback ac = (ProcessorCallback) o2;
        throw null;
    }
}
