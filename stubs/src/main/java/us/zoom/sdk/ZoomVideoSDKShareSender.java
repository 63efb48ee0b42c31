package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKShareSender {
    int sendShareFrame(ByteBuffer buffer, int width, int height, int size);
}
