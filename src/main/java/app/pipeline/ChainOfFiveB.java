/*
 * Implements Processor as one shared INSTANCE whose class initializer builds a chain of five
 * FieldTag configs. Each step sets the tag number on a TagBuilder, builds a config and creates an
 * empty HashMap. It then passes both to DescriptorChain.next to get the builder for the next tag,
 * so the steps must run in order. apply takes a RecordOfFiveB and a ProcessorCallback; other
 * argument types fail with ClassCastException.
 */
package app.pipeline;

import barcode.model.FieldTag;
import descriptors.TagBuilder;
import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.ProcessorCallback;
import processing.Processor;
import java.util.HashMap;

public final class ChainOfFiveB implements Processor {
    /**
     * Static initializers run in textual order, so this instance exists before the chain below is
     * built. An exception in that block fails class initialization.
     */
    public static final ChainOfFiveB INSTANCE = new ChainOfFiveB();

    @Override
    public final void apply(Object value, Object target) {
        RecordOfFiveB record = (RecordOfFiveB) value;
        ProcessorCallback callback = (ProcessorCallback) target;
        throw null;
    }

    static {
        // Builds the configs for tags 1 to 5, each with its own map.
        TagBuilder builder = new TagBuilder(2);
        builder.tag = 1;
        FieldTag config = builder.build();
        HashMap map = new HashMap<>();
        // Each call gets the previous config and map, each passed twice, plus the same 2 given to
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
        // Only the tag-5 config and map are passed to DescriptorTail.finish; tags 1 to 4 only feed DescriptorChain.next.
        DescriptorTail.finish(config5, map5, config5, map5);
    }
}
