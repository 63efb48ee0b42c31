package app.di;

/**
 * Represents the application environment.
 */
public enum Environment2 {
    /**
     * Used for development/testing.
     */
    Dev,

    /**
     * Used for Continuous Integration (CI) testing.
     */
    CI,

    Release
}
