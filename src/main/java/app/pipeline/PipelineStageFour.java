/*
 * A Processor singleton for StageFourRecord inputs. Its class initializer builds FieldTags for
 * tags 1 to 4 as a chain: each built tag, with a new empty HashMap, goes into DescriptorChain.next
 * to get the builder for the next tag, and the last tag goes to DescriptorTail.finish instead.
 */
package app.pipeline;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import barcode.model.FieldTag;
import descriptors.TagBuilder;

import java.util.HashMap;

public final class PipelineStageFour implements Processor {
    /**
     * Constructed before the static block below runs, because static initializers execute in
     * textual order.
     */
    public static final PipelineStageFour INSTANCE = new PipelineStageFour();

    // Builds the properties for tags 1 through 4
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
        // Tag 4 goes through DescriptorTail.finish because nothing is chained after it.
        DescriptorTail.finish(property4, registry4, property4, registry4);
    }

    @Override
    public final void apply(Object input, Object callback) {
        // Input must be a StageFourRecord and callback a ProcessorCallback; either mismatch throws
        // ClassCastException.
        StageFourRecord record = (StageFourRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
