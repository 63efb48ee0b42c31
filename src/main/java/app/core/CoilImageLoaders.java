package app.core;

/**
 * A module the application hands to AppComponent, and the home of static image and helper
 * functions the app calls by this name.
 */
public final class CoilImageLoaders {
}
