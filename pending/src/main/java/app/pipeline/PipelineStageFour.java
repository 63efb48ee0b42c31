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
public final class PipelineStageFour implements Processor {
    public static final PipelineStageFour INSTANCE = new PipelineStageFour();

    // Builds the properties for tags 1 through 4
    static {
        SchedulerQualifiers qualifiers = new SchedulerQualifiers(2);
        qualifiers.tag = 1;
        FieldProperty property = qualifiers.build();
        HashMap registry = new HashMap<>();
        // Each call returns the qualifiers object that receives the next tag, so tags run 1 to 4
        // in this order.
        SchedulerQualifiers qualifiers2 = MiscHelpers.putPropertyAndNext(property, registry, property, registry, 2);
        qualifiers2.tag = 2;
        FieldProperty property2 = qualifiers2.build();
        HashMap registry2 = new HashMap<>();
        SchedulerQualifiers qualifiers3 = MiscHelpers.putPropertyAndNext(property2, registry2, property2, registry2, 2);
        qualifiers3.tag = 3;
        FieldProperty property3 = qualifiers3.build();
        HashMap registry3 = new HashMap<>();
        SchedulerQualifiers qualifiers4 = MiscHelpers.putPropertyAndNext(property3, registry3, property3, registry3, 2);
        qualifiers4.tag = 4;
        FieldProperty property4 = qualifiers4.build();
        HashMap registry4 = new HashMap<>();
        // Tag 4 goes through putProperty because nothing is chained after it.
        Helpers.putProperty(property4, registry4, property4, registry4);
    }

    @Override
    public final void process(Object input, Object callback) {
        // Both arguments are cast unchecked; a wrong type throws ClassCastException before any
        // processing.
        StageFourRecord record = (StageFourRecord) input;
        ProcessorCallback processorCallback = (ProcessorCallback) callback;
        throw null;
    }
}
