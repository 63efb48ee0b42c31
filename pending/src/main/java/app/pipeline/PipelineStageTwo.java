package app.pipeline;

import app.core.Helpers;
import app.core.MiscHelpers;
import app.encoding.Processor;
import app.encoding.ProcessorCallback;
import app.fields.SchedulerQualifiers;

import java.util.HashMap;

/**
 * A processor with no instance fields, shared through INSTANCE.
 */
public final class PipelineStageTwo implements Processor {
    public static final PipelineStageTwo INSTANCE = new PipelineStageTwo();

    // Builds the properties for tags 1 through 3
    static {
        SchedulerQualifiers qualifiers = new SchedulerQualifiers(2);
        qualifiers.tag = 1;
        FieldProperty property = qualifiers.build();
        HashMap registry = new HashMap<>();
        // Each returned qualifiers object takes the next tag, so tags run 1 to 3 in order.
        SchedulerQualifiers qualifiers2 = MiscHelpers.putPropertyAndNext(property, registry, property, registry, 2);
        qualifiers2.tag = 2;
        FieldProperty property2 = qualifiers2.build();
        HashMap registry2 = new HashMap<>();
        SchedulerQualifiers qualifiers3 = MiscHelpers.putPropertyAndNext(property2, registry2, property2, registry2, 2);
        qualifiers3.tag = 3;
        FieldProperty property3 = qualifiers3.build();
        HashMap registry3 = new HashMap<>();
        // Tag 3 goes through putProperty with nothing chained after it.
        Helpers.putProperty(property3, registry3, property3, registry3);
    }

    @Override
    public final void process(Object input, Object callback) {
        // Wrong argument types fail here with ClassCastException.
        StageTwoRecord record = (StageTwoRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
