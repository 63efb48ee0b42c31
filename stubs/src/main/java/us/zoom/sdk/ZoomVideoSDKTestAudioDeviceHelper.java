// Stand-in for the video SDK's ZoomVideoSDKTestAudioDeviceHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKTestAudioDeviceHelper {
    int playMicTest();

    int startMicTest();

    int startSpeakerTest();

    int stopMicTest();

    int stopSpeakerTest();
}
