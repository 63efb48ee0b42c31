// Stand-in for the audio engine's context (not in the tree): 3 (music) is the stream it plays on;
// 0 (voice call) would mean the Bluetooth headset's.
package org.webrtc.voiceengine;

public class VoiceEnginContext {
    public static int getSelectedPlayerStreamType() {
        return 3;
    }
}
