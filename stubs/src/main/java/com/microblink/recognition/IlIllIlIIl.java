// Stand-in for the ID-scanner SDK's recognizer state (com.microblink, not served by Maven Central,
// under the SDK's own renamed name).
package com.microblink.recognition;

public enum IlIllIlIIl {
    IDLE,
    WORKING,
    DONE
}
