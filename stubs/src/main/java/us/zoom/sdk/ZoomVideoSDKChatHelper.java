// Stand-in for the video SDK's ZoomVideoSDKChatHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKChatHelper {
    boolean canChatMessageBeDeleted(String messageId);

    boolean isChatDisabled();

    boolean isPrivateChatDisabled();

    int deleteChatMessage(String messageId);

    int sendChatToAll(String message);

    int sendChatToUser(ZoomVideoSDKUser user, String message);
}
