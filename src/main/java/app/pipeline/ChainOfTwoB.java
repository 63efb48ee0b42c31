/*
 * Implements Processor as one shared INSTANCE whose class initializer links a tag-1 config to a
 * tag-2 builder through DescriptorChain.next. apply takes a RecordOfTwoB and a ProcessorCallback.
 */
package app.pipeline;

import barcode.model.FieldTag;
import descriptors.TagBuilder;
import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.ProcessorCallback;
import processing.Processor;
import java.util.HashMap;

public final class ChainOfTwoB implements Processor {
    /**
     * Created before the static block runs, because static initializers run in textual order.
     */
    public static final ChainOfTwoB INSTANCE = new ChainOfTwoB();

    @Override
    public final void apply(Object value, Object target) {
        RecordOfTwoB record = (RecordOfTwoB) value;
        ProcessorCallback callback = (ProcessorCallback) target;
        throw null;
    }

    static {
        // Builds the configs for tags 1 and 2, each with its own map.
        TagBuilder builder = new TagBuilder(2);
        builder.tag = 1;
        FieldTag config = builder.build();
        HashMap map = new HashMap<>();
        TagBuilder builder2 = DescriptorChain.next(config, map, config, map, 2);
        builder2.tag = 2;
        FieldTag config2 = builder2.build();
        HashMap map2 = new HashMap<>();
        // Only the tag-2 config and its empty map reach DescriptorTail.finish.
        DescriptorTail.finish(config2, map2, config2, map2);
    }
}
