// Stand-in for the video SDK's virtual microphone (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKVirtualAudioMic {
    void onMicInitialize(ZoomVideoSDKAudioRawDataSender sender);

    void onMicStartSend();

    void onMicStopSend();

    void onMicUninitialized();
}
