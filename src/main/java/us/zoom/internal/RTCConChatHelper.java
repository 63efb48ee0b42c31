/*
 * Forwards chat operations to their native counterparts and returns the native result unchanged.
 * Only sendChatToUser checks its input on the Java side first.
 */
package us.zoom.internal;

import android.text.TextUtils;

import us.zoom.androidlib.util.VideoHelperImpl;

public class RTCConChatHelper {

    private static final String TAG = "RTCConChatHelper";

    /**
     * msgID goes to native as given; this and the other pass-throughs do no checks of their own.
     */
    public int deleteChatMessage(String msgID) {
        return deleteChatMessageImpl(msgID);
    }

    public boolean isChatDisabled() {
        return isChatDisabledImpl();
    }

    public boolean isChatMessageCanBeDeleted(String msgID) {
        return isChatMessageCanBeDeletedImpl(msgID);
    }

    public boolean isPrivateChatDisabled() {
        return isPrivateChatDisabledImpl();
    }

    public int sendChatToAll(String content) {
        return sendChatToAllImpl(content);
    }

    public int sendChatToUser(int receiverUserID, String content) {
        // TextUtils.isEmpty catches both null and "", so a negative receiver ID or blank text logs
        // and returns 7 without reaching sendChatToUserImpl. Receiver 0 with text "hi" passes
        // through.
        if (receiverUserID < 0 || TextUtils.isEmpty(content)) {
            VideoHelperImpl.b(TAG, "sendChatToUser to userID: " + receiverUserID + " fail may be for null msg");
            return 7;
        }
        return sendChatToUserImpl(receiverUserID, content);
    }

    public native int deleteChatMessageImpl(String msgID);

    public native boolean isChatDisabledImpl();

    public native boolean isChatMessageCanBeDeletedImpl(String msgID);

    public native boolean isPrivateChatDisabledImpl();

    public native int sendChatToAllImpl(String content);

    public native int sendChatToUserImpl(int receiverUserID, String content);
}
