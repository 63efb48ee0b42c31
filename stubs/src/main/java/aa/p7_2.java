// Stand-in for an internal of ML Kit's text recognition under its obfuscated name
// (play-services-mlkit-text-recognition runs inside Play services, which this build replaces; see
// README): the function that turns one parcelled node into its result object.
package aa;

public interface p7_2 {
    Object d(Object node);
}
