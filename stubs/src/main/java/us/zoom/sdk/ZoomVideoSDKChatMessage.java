// Stand-in for the video SDK's chat message (API type, not in the tree).
package us.zoom.sdk;

/**
 * Stores receiver, timestamp and chat-to-all flag but, unlike the SDK's class, has no getters for
 * them.
 */
public class ZoomVideoSDKChatMessage {
    private final String messageId;
    private final ZoomVideoSDKUser sender;
    private final ZoomVideoSDKUser receiver;
    private final String content;
    private final long timeStamp;
    private final boolean chatToAll;
    private final boolean selfSend;

    public ZoomVideoSDKChatMessage(String messageId, ZoomVideoSDKUser sender, ZoomVideoSDKUser receiver, String content,
                                   long timeStamp, boolean chatToAll, boolean selfSend) {
        this.messageId = messageId;
        this.sender = sender;
        this.receiver = receiver;
        this.content = content;
        this.timeStamp = timeStamp;
        this.chatToAll = chatToAll;
        this.selfSend = selfSend;
    }

    public String getMessageId() {
        return messageId;
    }

    public ZoomVideoSDKUser getSenderUser() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelfSend() {
        return selfSend;
    }
}
