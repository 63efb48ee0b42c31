package proto.runtime;

/**
 * The configuration map a ConfigHolder keeps; nothing in the tree reads into it.
 */
public final class ConfigMap {
}
