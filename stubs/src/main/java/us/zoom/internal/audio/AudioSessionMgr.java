// Stand-in for the video SDK's audio session (not in the tree): the loud speaker, kept locally.
package us.zoom.internal.audio;

public class AudioSessionMgr {
    private boolean loudSpeaker = true;

    public void checkOpenLoudSpeaker() {
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeaker;
    }

    public int setLoudSpeakerStatus(boolean on) {
        loudSpeaker = on;
        return 0;
    }
}
