// Stand-in for the ID-scanner SDK's recognizer-state holder (an SDK static that the shrinker moved
// to app.core; the SDK is not served by Maven Central).
package app.core;

import com.microblink.misavio.secured.IlIlIlIIlI;

public final class A {
    private A() {}

    /** The recognizer's lifecycle state. */
    public static volatile IlIlIlIIlI.IllIIIllII g = IlIlIlIIlI.IllIIIllII.OFF;
}
