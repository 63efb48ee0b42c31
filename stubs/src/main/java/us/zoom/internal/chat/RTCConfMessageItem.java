// Stand-in for the video SDK's in-session chat message (not in the tree), as the stand-in engine
// delivers it.
package us.zoom.internal.chat;

public class RTCConfMessageItem {
    public String messageId;
    public int senderUserId;
    public int receiverUserId;
    public String senderDisplayName;
    public String contect;
    public long timeStamp;
    public boolean isChattoAll;
    public boolean isSelfSend;
}
