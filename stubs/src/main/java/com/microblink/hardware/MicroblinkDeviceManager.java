// Stand-in for the ID SDK's device manager (com.microblink; the SDK is not served by any reachable
// registry): only its flag telling whether this device's processor can run the SDK, which every
// device can for the stand-in, as it loads no native code.
package com.microblink.hardware;

public final class MicroblinkDeviceManager {
    public static boolean d = true;

    private MicroblinkDeviceManager() {
    }
}
