package config;

import java.util.Map;

/** Heap's named settings (such as its endpoints), read from the app's settings descriptor. */
public final class DescriptorSettings {
    private final Map<String, String> descriptor;

    public DescriptorSettings(Map<String, String> descriptor) {
        this.descriptor = descriptor;
    }

    /** The setting's value, or null when the descriptor doesn't name it. */
    public String get(String key) {
        return this.descriptor.get(key);
    }
}
