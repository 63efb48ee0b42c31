// Stand-in for the video SDK's external video frame sender (API type, not in the tree).
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKVideoSender {
    void sendVideoFrame(ByteBuffer frame, int width, int height, int frameLength, int rotation);
}
