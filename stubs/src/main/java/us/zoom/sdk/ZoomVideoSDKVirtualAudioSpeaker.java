// Stand-in for the video SDK's virtual speaker (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKVirtualAudioSpeaker {
    void onVirtualSpeakerMixedAudioReceived(ZoomVideoSDKAudioRawData rawData);

    void onVirtualSpeakerOneWayAudioReceived(ZoomVideoSDKAudioRawData rawData, ZoomVideoSDKUser user);

    void onVirtualSpeakerShareAudioReceived(ZoomVideoSDKAudioRawData rawData);
}
