package app.di;

/**
 * Represents an application build channel.
 */
public enum BuildChannel {
    Release,

    Internal,

    /**
     * Used for development/testing.
     */
    Debug
}
