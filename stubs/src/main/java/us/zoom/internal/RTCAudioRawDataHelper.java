// Stand-in for the video SDK's raw audio helper (not in the tree): the stand-in engine has no raw
// audio channel.
package us.zoom.internal;

import java.nio.ByteBuffer;

public class RTCAudioRawDataHelper {
    public int start() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int send(ByteBuffer data, int sampleRate, int channel, long handle) {
        return 0;
    }

    public int setVirtualAudioMic(long handle) {
        return 0;
    }

    public int setVirtualAudioSpeaker(long handle, int memoryMode) {
        return 0;
    }
}
