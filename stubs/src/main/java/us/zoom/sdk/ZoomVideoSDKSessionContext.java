// Stand-in for the video SDK's ZoomVideoSDKSessionContext (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public class ZoomVideoSDKSessionContext {
    public String sessionName;
    public String userName;
    public String token;
    public String sessionPassword;
    public int sessionIdleTimeoutMins;
    public ZoomVideoSDKAudioOption audioOption;
    public ZoomVideoSDKVideoOption videoOption;
    public ZoomVideoSDKVideoSourcePreProcessor preProcessor;
    public ZoomVideoSDKVideoSource externalVideoSource;
    public ZoomVideoSDKVirtualAudioMic virtualAudioMic;
    public ZoomVideoSDKVirtualAudioSpeaker virtualAudioSpeaker;
}
