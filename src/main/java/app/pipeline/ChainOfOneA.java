package app.pipeline;

import barcode.model.FieldTag;
import descriptors.TagBuilder;
import encoding.DescriptorTail;
import processing.ProcessorCallback;
import processing.Processor;
import java.util.HashMap;

public final class ChainOfOneA implements Processor {
    public static final ChainOfOneA INSTANCE = new ChainOfOneA();

    @Override
    public final void apply(Object value, Object target) {
        // value must be a RecordOfOneA and target a Callback, or the casts throw
        // ClassCastException.
        RecordOfOneA record = (RecordOfOneA) value;
        ProcessorCallback callback = (ProcessorCallback) target;
        throw null;
    }

    static {
        // Builds the config for tag 1 with its own map.
        TagBuilder builder = new TagBuilder(2);
        builder.tag = 1;
        FieldTag config = builder.build();
        HashMap map = new HashMap<>();
        // Registered directly with no DescriptorChain.next step, since tag 1 is the only tag.
        DescriptorTail.finish(config, map, config, map);
    }
}
