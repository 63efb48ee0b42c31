// Stand-in for the video SDK's ZoomVideoSDKAudioStatus (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public class ZoomVideoSDKAudioStatus {
    public enum ZoomVideoSDKAudioType {
        ZoomVideoSDKAudioType_VOIP,
        ZoomVideoSDKAudioType_TELEPHONY,
        ZoomVideoSDKAudioType_None,
    }

    private final ZoomVideoSDKAudioType audioType;
    private final boolean muted;
    private final boolean talking;

    public ZoomVideoSDKAudioStatus(ZoomVideoSDKAudioType audioType, boolean muted, boolean talking) {
        this.audioType = audioType;
        this.muted = muted;
        this.talking = talking;
    }

    public ZoomVideoSDKAudioType getAudioType() {
        return audioType;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isTalking() {
        return talking;
    }
}
