/*
 * A Processor singleton for StageSevenRecord inputs whose class initializer builds one FieldTag
 * with tag 1 and hands it to DescriptorTail.finish.
 */
package app.pipeline;

import encoding.DescriptorTail;
import processing.Processor;
import processing.ProcessorCallback;
import barcode.model.FieldTag;
import descriptors.TagBuilder;

import java.util.HashMap;

public final class PipelineStageSeven implements Processor {
    public static final PipelineStageSeven INSTANCE = new PipelineStageSeven();

    // Builds the property for tag 1
    static {
        TagBuilder qualifiers = new TagBuilder(2);
        qualifiers.tag = 1;
        FieldTag property = qualifiers.build();
        // The map starts empty and is passed to finish twice, once beside each copy of the
        // property.
        HashMap registry = new HashMap<>();
        // With only tag 1, DescriptorTail.finish is used and no further qualifiers are chained.
        DescriptorTail.finish(property, registry, property, registry);
    }

    @Override
    public final void apply(Object input, Object callback) {
        // Input must be a StageSevenRecord and callback a ProcessorCallback; either mismatch
        // throws ClassCastException.
        StageSevenRecord record = (StageSevenRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
