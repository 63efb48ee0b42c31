package app.pipeline;

import app.config.ConfigBuilder;
import app.core.Helpers;
import app.core.MiscHelpers;
import app.encoding.Callback;
import app.encoding.Processor;
import java.util.HashMap;

public final class ChainOfTwoC implements Processor {
    public static final ChainOfTwoC INSTANCE = new ChainOfTwoC();

    @Override
    public final void accept(Object value, Object target) {
        // value must be a RecordOfTwoC and target a Callback, or the casts throw
        // ClassCastException.
        RecordOfTwoC record = (RecordOfTwoC) value;
        Callback callback = (Callback) target;
        throw null;
    }

    static {
        // Builds the configs for tags 1 and 2, each with its own map.
        ConfigBuilder builder = new ConfigBuilder(2);
        builder.tag = 1;
        Config config = builder.build();
        HashMap map = new HashMap<>();
        // Tag 2 derives from the tag-1 config and map, so it must come second.
        ConfigBuilder builder2 = MiscHelpers.nextBuilder(config, map, config, map, 2);
        builder2.tag = 2;
        Config config2 = builder2.build();
        HashMap map2 = new HashMap<>();
        // Only the tag-2 config and map are registered.
        Helpers.register(config2, map2, config2, map2);
    }
}
