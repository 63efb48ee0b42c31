/*
 * Wraps a CameraX Config as a ReadableConfig that looks everything up through getConfig(). Its
 * nested Builder gathers options in a mutable bundle. fromConfig fills it with only those source
 * options whose ids start with camera2.captureRequest.option., keeping each one's priority and
 * value. build() wraps the bundle's current contents in an OptionsBundle for a new view.
 */
package app.camera;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/**
 * Read-only view over a Config. Every ReadableConfig method is the interface's own, over getConfig().
 */
public class ConfigDelegate implements ReadableConfig {
    public final Config config;

    public static final class Builder implements ExtendableBuilder<ConfigDelegate> {
        /**
         * Each builder gets its own bundle, and getMutableConfig hands out this same bundle, so
         * callers add options straight into it.
         */
        public final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        public static Builder fromConfig(Config config) {
            Builder builder = new Builder();
            // MultiCallback kind 0 copies each matching option into this builder, and the prefix
            // keeps other option groups out.
            config.findOptions("camera2.captureRequest.option.", new MultiCallback(builder, config, 0));
            return builder;
        }

        public ConfigDelegate build() {
            // Each call to build makes a fresh ConfigDelegate over an OptionsBundle made from the
            // bundle as it stands.
            return new ConfigDelegate(OptionsBundle.from(this.mutableConfig));
        }

        @Override
        public MutableConfig getMutableConfig() {
            return this.mutableConfig;
        }
    }

    public ConfigDelegate(Config config) {
        // No copy and no null check are made, so every query reads through to the config given
        // here.
        this.config = config;
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        return ReadableConfig.super.retrieveOption(option);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return ReadableConfig.super.containsOption(option);
    }

    @Override
    public Set listOptions() {
        return ReadableConfig.super.listOptions();
    }

    @Override
    public Object retrieveOption(Config.Option option, Object valueIfMissing) {
        return ReadableConfig.super.retrieveOption(option, valueIfMissing);
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return ReadableConfig.super.getOptionPriority(option);
    }

    @Override
    public Config getConfig() {
        // This is the one method with its own body, and each forwarding override above reaches the
        // options through it.
        return this.config;
    }

    @Override
    public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        ReadableConfig.super.findOptions(idSearchString, matcher);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority optionPriority) {
        return ReadableConfig.super.retrieveOptionWithPriority(option, optionPriority);
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return ReadableConfig.super.getPriorities(option);
    }
}
