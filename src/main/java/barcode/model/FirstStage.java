/*
 * Singleton Processor whose class initializer builds a chain of four field tags, numbered 1 to 4,
 * then closes the chain with DescriptorTail. Its apply method casts its two arguments to
 * FirstStageInput and ProcessorCallback.
 */
package barcode.model;

import java.util.HashMap;

import descriptors.TagBuilder;
import encoding.DescriptorChain;
import encoding.DescriptorTail;
import processing.Processor;
import processing.ProcessorCallback;

public final class FirstStage implements Processor {

    public static final FirstStage INSTANCE = new FirstStage();

    // Builds the field tags 1 to 4.
    static {
        TagBuilder builder = new TagBuilder(1);
        builder.tag = 1;
        FieldTag tag = builder.build();
        HashMap map = new HashMap<>();
        // Each later builder comes from DescriptorChain.next, given the previous tag and its fresh
        // empty map, each passed twice, plus 1.
        TagBuilder builder2 = DescriptorChain.next(tag, map, tag, map, 1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        TagBuilder builder3 = DescriptorChain.next(tag2, map2, tag2, map2, 1);
        builder3.tag = 3;
        FieldTag tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        TagBuilder builder4 = DescriptorChain.next(tag3, map3, tag3, map3, 1);
        builder4.tag = 4;
        FieldTag tag4 = builder4.build();
        HashMap map4 = new HashMap<>();
        // The last tag goes to finish rather than next, which ends the chain at four.
        DescriptorTail.finish(tag4, map4, tag4, map4);
    }

    @Override
    public final void apply(Object input, Object processingCallback) {
        FirstStageInput data = (FirstStageInput) input;
        ProcessorCallback callback = (ProcessorCallback) processingCallback;
        throw null;
    }
}
