package oblanex.internal;

/**
 * The type of CommonUtils.sharedConfig; nothing reads or sets it.
 */
public final class SharedConfig {
}
