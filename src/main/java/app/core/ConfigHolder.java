/*
 * Holds one MessageCodec, set at construction and exposed as delegate.
 */
package app.core;

public final class ConfigHolder {
    public final MessageCodec delegate;

    public ConfigHolder(MessageCodec config) {
        this.delegate = config;
    }
}
