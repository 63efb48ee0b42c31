// Stand-in for the ID SDK's list of native libraries (com.microblink; the SDK is not served by any
// reachable registry). The stand-in SDK has no native engine, so there is nothing to load.
package app.camera4;

public final class NativeLibraries {
    public static final String[] names = {};

    private NativeLibraries() {
    }
}
