/*
 * A Processor singleton for StageTwoRecord inputs. Its class initializer chains FieldTags for tags
 * 1 to 3: each built tag, with a new empty HashMap, goes into DescriptorChain.next for the next
 * builder, and tag 3 goes to DescriptorTail.finish.
 */
package app.pipeline;

import encoding.DescriptorTail;
import encoding.DescriptorChain;
import processing.Processor;
import processing.ProcessorCallback;
import barcode.model.FieldTag;
import descriptors.TagBuilder;

import java.util.HashMap;

public final class PipelineStageTwo implements Processor {
    public static final PipelineStageTwo INSTANCE = new PipelineStageTwo();

    // Builds the properties for tags 1 through 3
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
        // Tag 3 goes through DescriptorTail.finish with nothing chained after it.
        DescriptorTail.finish(property3, registry3, property3, registry3);
    }

    @Override
    public final void apply(Object input, Object callback) {
        // Input must be a StageTwoRecord and callback a ProcessorCallback; either mismatch throws
        // ClassCastException.
        StageTwoRecord record = (StageTwoRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
