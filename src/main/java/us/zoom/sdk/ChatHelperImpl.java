/*
 * Forwards chat operations to the conference's chat helper after a null check on
 * RTCConference.getInstance(), and logs under TAG when that check fails. The int methods then
 * return 3 and the boolean methods return false. So a false from canChatMessageBeDeleted,
 * isChatDisabled or isPrivateChatDisabled can also mean that no conference exists.
 */
package us.zoom.sdk;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConference;

class ChatHelperImpl implements ZoomVideoSDKChatHelper {

    /**
     * Used only as the log tag for the failure messages.
     */
    private static final String TAG = "ZoomVideoSDKChatHelperImpl";

    public ChatHelperImpl() {
    }

    @Override
    public boolean canChatMessageBeDeleted(String messageId) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "isChatMessageCanBeDeleted fail for null conference");
            return false;
        }

        // messageId is passed on as given, with no null or empty check here.
        return conf.getConfChatHelper().isChatMessageCanBeDeleted(messageId);
    }

    @Override
    public int deleteChatMessage(String messageId) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "deleteChatMessage fail for null conference");
            return 3;
        }

        return conf.getConfChatHelper().deleteChatMessage(messageId);
    }

    @Override
    public boolean isChatDisabled() {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "isChatDisabled fail for null conference");
            return false;
        }

        return conf.getConfChatHelper().isChatDisabled();
    }

    @Override
    public boolean isPrivateChatDisabled() {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "isPrivateChatDisabled fail for null conference");
            return false;
        }

        return conf.getConfChatHelper().isPrivateChatDisabled();
    }

    @Override
    public int sendChatToAll(String message) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "sendChatToAll fail for null conference");
            return 3;
        }

        return conf.getConfChatHelper().sendChatToAll(message);
    }

    @Override
    public int sendChatToUser(ZoomVideoSDKUser vUser, String message) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "sendChatToUser fail for null conference");
            return 3;
        }

        // Checked after the conference, so with no conference a null user still yields 3.
        if (vUser == null) {
            Logger.error(TAG, "sendChatToUser fail for null user");
            return 1;
        }

        // Only the user's id reaches the chat helper.
        return conf.getConfChatHelper().sendChatToUser(vUser.getUserId(), message);
    }
}
