package app.pipeline;

import app.config.ConfigBuilder;
import app.core.Helpers;
import app.core.MiscHelpers;
import app.encoding.Callback;
import app.encoding.Processor;
import java.util.HashMap;

public final class ChainOfSixA implements Processor {
    public static final ChainOfSixA INSTANCE = new ChainOfSixA();

    @Override
    public final void accept(Object value, Object target) {
        // value must be an ErrorMessages and target a Callback, or the casts throw
        // ClassCastException.
        ErrorMessages msg = (ErrorMessages) value;
        Callback callback = (Callback) target;
        throw null;
    }

    static {
        // Builds the configs for tags 1 to 6, each with its own map.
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
        ConfigBuilder builder5 = MiscHelpers.nextBuilder(config4, map4, config4, map4, 2);
        builder5.tag = 5;
        Config config5 = builder5.build();
        HashMap map5 = new HashMap<>();
        ConfigBuilder builder6 = MiscHelpers.nextBuilder(config5, map5, config5, map5, 2);
        builder6.tag = 6;
        Config config6 = builder6.build();
        HashMap map6 = new HashMap<>();
        // Only the tag-6 config and map are passed to register; tags 1 to 5 only feed nextBuilder.
        Helpers.register(config6, map6, config6, map6);
    }
}
