// Stand-in for the video SDK's recording consent handler (not in the tree): the engine's consent
// request, by its handle.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler;

public class ZoomVideoSDKRecordingConsentHandlerImpl implements ZoomVideoSDKRecordingConsentHandler {
    private final long handle;

    public ZoomVideoSDKRecordingConsentHandlerImpl(long handle) {
        this.handle = handle;
    }
}
