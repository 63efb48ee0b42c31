// Stand-in for the video SDK's audio frame (API type, not in the tree).
package us.zoom.sdk;

import java.nio.ByteBuffer;

public class ZoomVideoSDKAudioRawData {
    private final ByteBuffer buffer;
    private final int sampleRate;
    private final int channelNum;
    private final int bufferLen;
    private final long timestamp;

    public ZoomVideoSDKAudioRawData(ByteBuffer buffer, int sampleRate, int channelNum, int bufferLen, long timestamp) {
        this.buffer = buffer;
        this.sampleRate = sampleRate;
        this.channelNum = channelNum;
        this.bufferLen = bufferLen;
        this.timestamp = timestamp;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
