/*
 * Implements Processor as one shared INSTANCE whose class initializer builds the longest chain
 * here, seven FieldTag configs. At each step the builder gets its tag number, builds a config, and
 * a new empty HashMap is made. The config and map go to DescriptorChain.next, which returns the
 * builder for the following tag, so each step depends on the one before. Unlike the record-based
 * processors, apply takes a HashKeyE and a ProcessorCallback; other argument types fail with
 * ClassCastException.
 */
package app.pipeline;

import barcode.model.FieldTag;
import descriptors.TagBuilder;
import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.ProcessorCallback;
import processing.Processor;
import java.util.HashMap;

public final class ChainOfSevenA implements Processor {
    /**
     * Static initializers run in textual order, so this instance is created before the chain is
     * built. A failure in the static block leaves the class unusable.
     */
    public static final ChainOfSevenA INSTANCE = new ChainOfSevenA();

    @Override
    public final void apply(Object value, Object target) {
        HashKeyE key = (HashKeyE) value;
        ProcessorCallback callback = (ProcessorCallback) target;
        throw null;
    }

    static {
        // Builds the configs for tags 1 to 7, each with its own map.
        TagBuilder builder = new TagBuilder(2);
        builder.tag = 1;
        FieldTag config = builder.build();
        HashMap map = new HashMap<>();
        // Each link gets the previous config and map, each passed twice, plus the same 2 given to
        // the first TagBuilder.
        TagBuilder builder2 = DescriptorChain.next(config, map, config, map, 2);
        builder2.tag = 2;
        FieldTag config2 = builder2.build();
        HashMap map2 = new HashMap<>();
        TagBuilder builder3 = DescriptorChain.next(config2, map2, config2, map2, 2);
        builder3.tag = 3;
        FieldTag config3 = builder3.build();
        HashMap map3 = new HashMap<>();
        TagBuilder builder4 = DescriptorChain.next(config3, map3, config3, map3, 2);
        builder4.tag = 4;
        FieldTag config4 = builder4.build();
        HashMap map4 = new HashMap<>();
        TagBuilder builder5 = DescriptorChain.next(config4, map4, config4, map4, 2);
        builder5.tag = 5;
        FieldTag config5 = builder5.build();
        HashMap map5 = new HashMap<>();
        TagBuilder builder6 = DescriptorChain.next(config5, map5, config5, map5, 2);
        builder6.tag = 6;
        FieldTag config6 = builder6.build();
        HashMap map6 = new HashMap<>();
        TagBuilder builder7 = DescriptorChain.next(config6, map6, config6, map6, 2);
        builder7.tag = 7;
        FieldTag config7 = builder7.build();
        HashMap map7 = new HashMap<>();
        // Only the tag-7 config and map are passed to DescriptorTail.finish; tags 1 to 6 only feed DescriptorChain.next.
        DescriptorTail.finish(config7, map7, config7, map7);
    }
}
