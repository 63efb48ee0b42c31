package app.pipeline;

import app.config.ConfigBuilder;
import app.core.Helpers;
import app.encoding.Callback;
import app.encoding.Processor;
import java.util.HashMap;

public final class ChainOfOneA implements Processor {
    public static final ChainOfOneA INSTANCE = new ChainOfOneA();

    @Override
    public final void accept(Object value, Object target) {
        // value must be a RecordOfOneA and target a Callback, or the casts throw
        // ClassCastException.
        RecordOfOneA record = (RecordOfOneA) value;
        Callback callback = (Callback) target;
        throw null;
    }

    static {
        // Builds the config for tag 1 with its own map.
        ConfigBuilder builder = new ConfigBuilder(2);
        builder.tag = 1;
        Config config = builder.build();
        HashMap map = new HashMap<>();
        // Registered directly with no nextBuilder step, since tag 1 is the only tag.
        Helpers.register(config, map, config, map);
    }
}
