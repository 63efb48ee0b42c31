// Stand-in for the video SDK's ZoomVideoSDKUserHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKUserHelper {
    boolean changeName(String name, ZoomVideoSDKUser user);

    boolean makeHost(ZoomVideoSDKUser user);

    boolean makeManager(ZoomVideoSDKUser user);

    boolean revokeManager(ZoomVideoSDKUser user);

    int removeUser(ZoomVideoSDKUser user);
}
