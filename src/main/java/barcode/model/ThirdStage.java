/*
 * Singleton Processor whose class initializer builds one field tag, numbered 1, and passes it
 * straight to DescriptorTail with no DescriptorChain step. Its apply method casts its arguments to
 * ThirdStageInput and ProcessorCallback.
 */
package barcode.model;

import java.util.HashMap;

import descriptors.TagBuilder;
import encoding.DescriptorTail;
import processing.Processor;
import processing.ProcessorCallback;

public final class ThirdStage implements Processor {

    /**
     * Created before the tag block, since static initializers run in textual order.
     */
    public static final ThirdStage INSTANCE = new ThirdStage();

    // Builds the single field tag 1.
    static {
        TagBuilder builder = new TagBuilder(1);
        builder.tag = 1;
        FieldTag tag = builder.build();
        HashMap map = new HashMap<>();
        DescriptorTail.finish(tag, map, tag, map);
    }

    @Override
    public final void apply(Object tfLiteModel, Object processingCallback)
    {
        ThirdStageInput data = (ThirdStageInput) tfLiteModel;
        ProcessorCallback callback = (ProcessorCallback) processingCallback;
        throw null;
    }

}
