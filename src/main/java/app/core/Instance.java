package app.core;

/**
 * Empty final class that exposes one shared instance through INSTANCE, created when the class is
 * initialized.
 */
public final class Instance {
    public static final Instance INSTANCE = new Instance();
}
