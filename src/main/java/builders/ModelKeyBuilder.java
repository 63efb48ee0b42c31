package builders;

/**
 * The value a barcode.model.ModelKey is built from, cast to its field's type there.
 */
public final class ModelKeyBuilder {
    public Object formats;
}
