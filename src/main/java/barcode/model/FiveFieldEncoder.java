/*
 * Supplies the processor that EncoderRegistry registers for FiveFieldRecord. When the class loads,
 * it builds five field tags in sequence, each builder obtained from DescriptorChain using the tag
 * and map just made.
 */
package barcode.model;

import java.util.HashMap;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import descriptors.TagBuilder;

public final class FiveFieldEncoder implements Processor {
    /**
     * Created before the static block runs, since static initializers execute in textual order.
     */
    public static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

    // Builds the field tags 1 to 5.
    static {
        TagBuilder builder1 = new TagBuilder(1);
        builder1.tag = 1;
        final FieldTag tag1 = builder1.build();
        // Each step makes a fresh, empty HashMap and passes it, with the tag just built, in both
        // argument pairs of DescriptorChain.next; the trailing 1 is the same at every step.
        HashMap map1 = new HashMap();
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
        final TagBuilder builder5 = DescriptorChain.next(tag4, map4, tag4, map4, 1);
        builder5.tag = 5;
        final FieldTag tag5 = builder5.build();
        HashMap map5 = new HashMap();
        // Only the fifth tag and its map go to DescriptorTail.finish.
        DescriptorTail.finish(tag5, map5, tag5, map5);

    }
    
    @Override
    public final void apply(final Object o, final Object o2) {
        final FiveFieldRecord obj = (FiveFieldRecord) o;
        final ProcessorCallback ac = (ProcessorCallback) o2;
        throw null;
    }
}
