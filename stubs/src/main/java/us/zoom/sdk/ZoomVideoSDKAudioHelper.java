// Stand-in for the video SDK's ZoomVideoSDKAudioHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKAudioHelper {
    int startAudio();

    int muteAudio(ZoomVideoSDKUser user);

    int unMuteAudio(ZoomVideoSDKUser user);

    boolean getSpeakerStatus();

    int setSpeaker(boolean speaker);

    boolean canSwitchSpeaker();

    int unSubscribe();

    int stopAudio();

    int subscribe();
}
