// Stand-in for the video SDK's user audio state (not in the tree): type 0 is VoIP, 2 none.
package us.zoom.internal.audio;

public class CmmAudioStatus {
    public long audioType = 2;
    public boolean muted = true;
    public boolean talking;

    public long getAudiotype() {
        return audioType;
    }

    public boolean getIsMuted() {
        return muted;
    }

    public boolean getIsTalking() {
        return talking;
    }
}
