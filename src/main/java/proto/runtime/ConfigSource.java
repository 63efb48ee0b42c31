package proto.runtime;

/**
 * Where the logger's configuration comes from; ConfigHolder is the one kind, a map held as given.
 */
public abstract class ConfigSource {
}
