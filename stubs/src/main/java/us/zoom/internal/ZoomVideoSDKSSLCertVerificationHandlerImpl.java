// Stand-in for the video SDK's certificate check handler (not in the tree).
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKSSLCertVerificationHandler;

public class ZoomVideoSDKSSLCertVerificationHandlerImpl implements ZoomVideoSDKSSLCertVerificationHandler {
    private final VerifyCertEvent event;

    public ZoomVideoSDKSSLCertVerificationHandlerImpl(VerifyCertEvent event) {
        this.event = event;
    }
}
