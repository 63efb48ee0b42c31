// Stand-in for the video SDK's external share frame sender (API type, not in the tree).
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKShareSender {
    int sendShareFrame(ByteBuffer buffer, int width, int height, int size);
}
