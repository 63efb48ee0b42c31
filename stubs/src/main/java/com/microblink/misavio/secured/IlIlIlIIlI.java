// Stand-in for the ID-scanner SDK's recognizer lifecycle type (SDK internal under its renamed name,
// not served by Maven Central): only its state enum.
package com.microblink.misavio.secured;

public final class IlIlIlIIlI {
    private IlIlIlIIlI() {}

    public enum IllIIIllII {
        OFF,
        READY,
        NEEDS_CLOSING,
        CLOSING
    }
}
