/*
 * A Processor singleton for StageOneRecord inputs. Its class initializer builds FieldTags for tags
 * 1 to 5 as a chain: each built tag, with a new empty HashMap, goes into DescriptorChain.next to
 * get the builder for the next tag, and the last tag goes to DescriptorTail.finish instead.
 */
package app.pipeline;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import barcode.model.FieldTag;
import descriptors.TagBuilder;

import java.util.HashMap;

public final class PipelineStageOne implements Processor {
    /**
     * Constructed before the static block below runs, because static initializers execute in
     * textual order.
     */
    public static final PipelineStageOne INSTANCE = new PipelineStageOne();

    // Builds the properties for tags 1 through 5
    static {
        TagBuilder qualifiers = new TagBuilder(2);
        qualifiers.tag = 1;
        FieldTag property = qualifiers.build();
        HashMap registry = new HashMap<>();
        // Each link passes the previous property and its map twice, plus the same argument 2 the
        // first TagBuilder received.
        TagBuilder qualifiers2 = DescriptorChain.next(property, registry, property, registry, 2);
        qualifiers2.tag = 2;
        FieldTag property2 = qualifiers2.build();
        HashMap registry2 = new HashMap<>();
        TagBuilder qualifiers3 = DescriptorChain.next(property2, registry2, property2, registry2, 2);
        qualifiers3.tag = 3;
        FieldTag property3 = qualifiers3.build();
        HashMap registry3 = new HashMap<>();
        TagBuilder qualifiers4 = DescriptorChain.next(property3, registry3, property3, registry3, 2);
        qualifiers4.tag = 4;
        FieldTag property4 = qualifiers4.build();
        HashMap registry4 = new HashMap<>();
        // The fourth and last DescriptorChain.next call yields the builder for tag 5.
        TagBuilder qualifiers5 = DescriptorChain.next(property4, registry4, property4, registry4, 2);
        qualifiers5.tag = 5;
        FieldTag property5 = qualifiers5.build();
        HashMap registry5 = new HashMap<>();
        // Tag 5 goes through DescriptorTail.finish because no qualifiers are needed after it.
        DescriptorTail.finish(property5, registry5, property5, registry5);
    }

    @Override
    public final void apply(Object input, Object callback) {
        // Input must be a StageOneRecord and callback a ProcessorCallback; either mismatch throws
        // ClassCastException.
        StageOneRecord record = (StageOneRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
