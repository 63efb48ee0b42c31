package text;

/**
 * A value that Helpers.builderOf prints between a prefix and a suffix.
 */
public interface Describable {
}
