// Stand-in for the video SDK's live stream (not in the tree): only a host streams (2004).
package us.zoom.internal;

public class RTCConfLiveStreamHelper {
    public int canStartLiveStream() {
        return 2004;
    }

    public int startLiveStream(String streamUrl, String streamKey, String broadcastUrl) {
        return 2004;
    }

    public int stopLiveStream() {
        return 2004;
    }
}
