package app.pipeline;

import app.config.ConfigBuilder;
import app.core.Helpers;
import app.core.MiscHelpers;
import app.encoding.Callback;
import app.encoding.Processor;
import java.util.HashMap;

public final class ChainOfFourA implements Processor {
    public static final ChainOfFourA INSTANCE = new ChainOfFourA();

    @Override
    public final void accept(Object value, Object target) {
        // value must be a RecordOfFourA and target a Callback, or the casts throw
        // ClassCastException.
        RecordOfFourA record = (RecordOfFourA) value;
        Callback callback = (Callback) target;
        throw null;
    }

    static {
        // Builds the configs for tags 1 to 4, each with its own map.
        ConfigBuilder builder = new ConfigBuilder(2);
        builder.tag = 1;
        Config config = builder.build();
        HashMap map = new HashMap<>();
        // Each builder derives from the previous tag's config and map, so the tags must be built
        // in order.
        ConfigBuilder builder2 = MiscHelpers.nextBuilder(config, map, config, map, 2);
        builder2.tag = 2;
        Config config2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ConfigBuilder builder3 = MiscHelpers.nextBuilder(config2, map2, config2, map2, 2);
        builder3.tag = 3;
        Config config3 = builder3.build();
        HashMap map3 = new HashMap<>();
        ConfigBuilder builder4 = MiscHelpers.nextBuilder(config3, map3, config3, map3, 2);
        builder4.tag = 4;
        Config config4 = builder4.build();
        HashMap map4 = new HashMap<>();
        // Only the tag-4 config and map are passed to register; tags 1 to 3 only feed nextBuilder.
        Helpers.register(config4, map4, config4, map4);
    }
}
