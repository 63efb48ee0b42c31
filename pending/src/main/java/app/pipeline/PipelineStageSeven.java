package app.pipeline;

import app.core.Helpers;
import app.encoding.Processor;
import app.encoding.ProcessorCallback;
import app.fields.SchedulerQualifiers;

import java.util.HashMap;

/**
 * A processor with no instance fields, shared through INSTANCE; it registers one tag.
 */
public final class PipelineStageSeven implements Processor {
    public static final PipelineStageSeven INSTANCE = new PipelineStageSeven();

    // Builds the property for tag 1
    static {
        SchedulerQualifiers qualifiers = new SchedulerQualifiers(2);
        qualifiers.tag = 1;
        FieldProperty property = qualifiers.build();
        HashMap registry = new HashMap<>();
        // With only tag 1, putProperty is used and no further qualifiers are chained.
        Helpers.putProperty(property, registry, property, registry);
    }

    @Override
    public final void process(Object input, Object callback) {
        // Wrong argument types fail here with ClassCastException.
        StageSevenRecord record = (StageSevenRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
