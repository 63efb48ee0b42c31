package app.di;

/**
 * Represents the product codename for different product types.
 */
public enum ProductCodename {
    UNKNOWN,

    APOLLO,

    GEMINI,

    LINUS,

    JUNO
}
