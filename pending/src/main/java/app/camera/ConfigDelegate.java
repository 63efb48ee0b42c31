package app.camera;

import app.core.ConfigUtils;
import app.dispatch.OptionsBuilder;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/**
 * Read-only view over a Config. Every ReadableConfig method hands this object to ConfigUtils.
 */
public class ConfigDelegate implements ReadableConfig {
    public final Config config;

    public static final class Builder implements OptionsBuilder<ConfigDelegate> {
        public final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        /**
         * Copies only the options whose id starts with "camera2.captureRequest.option.", using a
         * matcher that holds the new builder and the source config.
         */
        public static Builder fromConfig(Config config) {
            Builder builder = new Builder();
            config.findOptions("camera2.captureRequest.option.", new MultiCallback(builder, config, 0));
            return builder;
        }

        /**
         * Builds from whatever the builder holds at this moment.
         */
        public ConfigDelegate build() {
            return new ConfigDelegate(OptionsBundle.from(this.mutableConfig));
        }

        @Override
        public MutableConfig getMutableConfig() {
            return this.mutableConfig;
        }
    }

    /**
     * The config is kept as given, and getConfig returns that same object.
     */
    public ConfigDelegate(Config config) {
        this.config = config;
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        return ConfigUtils.getOption(this, option);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return ConfigUtils.containsOption(this, option);
    }

    @Override
    public Set listOptions() {
        return ConfigUtils.listOptions(this);
    }

    @Override
    public Object retrieveOption(Config.Option option, Object valueIfMissing) {
        return ConfigUtils.putObjectOption(this, option, valueIfMissing);
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return ConfigUtils.getOptionPriority(this, option);
    }

    @Override
    public Config getConfig() {
        return this.config;
    }

    @Override
    public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        ConfigUtils.putOption(this, idSearchString, matcher);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority optionPriority) {
        return ConfigUtils.removeOption(this, option, optionPriority);
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return ConfigUtils.getOptionSet(this, option);
    }
}
