// Stand-in for the video SDK's audio device test (not in the tree): no microphone or speaker to test (1).
package us.zoom.internal;

public class RTCConAudioTestHelper {
    public int startMicTestRecording() {
        return 1;
    }

    public int stopMicTestRecording() {
        return 1;
    }

    public int playMicTestRecording() {
        return 1;
    }

    public int startSpeakerTest() {
        return 1;
    }

    public int stopSpeakerTest() {
        return 1;
    }
}
