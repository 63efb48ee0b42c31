// Stand-in for the video SDK's external share source handle (not in the tree); the stand-in engine
// starts no external source.
package us.zoom.internal.event;

import us.zoom.sdk.ZoomVideoSDKShareSender;

public class RTCShareRawDataEventHandler {
    private static long nextHandle = 1;
    private final ShareRawDataListener listener;
    private final long handle = nextHandle++;

    public RTCShareRawDataEventHandler(ShareRawDataListener listener) {
        this.listener = listener;
    }

    public long getNativeHandle() {
        return handle;
    }

    public interface ShareRawDataListener {
        void onStartSend(ZoomVideoSDKShareSender sender);

        void onStopSend();
    }
}
