// Stand-in for the video SDK's ZoomVideoSDKCmdChannel (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKCmdChannel {
    int sendCommand(ZoomVideoSDKUser user, String command);
}
