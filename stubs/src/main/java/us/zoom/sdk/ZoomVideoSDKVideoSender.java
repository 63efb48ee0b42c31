package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKVideoSender {
    void sendVideoFrame(ByteBuffer frame, int width, int height, int frameLength, int rotation);
}
