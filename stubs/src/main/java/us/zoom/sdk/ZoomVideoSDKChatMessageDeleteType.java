// Stand-in for the video SDK's ZoomVideoSDKChatMessageDeleteType (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public enum ZoomVideoSDKChatMessageDeleteType {
    SDK_CHAT_DELETE_BY_NONE,
    SDK_CHAT_DELETE_BY_SELF,
    SDK_CHAT_DELETE_BY_HOST,
}
