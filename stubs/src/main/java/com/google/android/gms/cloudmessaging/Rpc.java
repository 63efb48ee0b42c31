// Stand-in for Play services cloud messaging's Rpc (com.google.android.gms:play-services-cloud-messaging
// is not served by Maven Central): only the static that NativeMath's message step reads.
package com.google.android.gms.cloudmessaging;

public class Rpc {
    public static int h;
}
