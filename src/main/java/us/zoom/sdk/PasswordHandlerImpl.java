/*
 * Answers a session password prompt by forwarding the entered password to the conference, or
 * cancels the prompt through cancelInputPassword.
 */
package us.zoom.sdk;

import us.zoom.androidlib.util.Logger;
import us.zoom.androidlib.utils.StringUtil;
import us.zoom.internal.RTCConference;

class PasswordHandlerImpl implements ZoomVideoSDKPasswordHandler {
    private static final String TAG = "ZoomVideoSDKPasswordHandlerImpl";

    public PasswordHandlerImpl() {
    }

    @Override
    public int inputSessionPassword(String password) {
        // The empty check runs before the conference check, so an empty password returns 7 even
        // when no conference exists.
        if (StringUtil.isEmpty(password)) {
            Logger.error(TAG, "inputSessionPassword fail for empty password");
            return 7;
        }

        if (RTCConference.getInstance() == null) {
            Logger.error(TAG, "inputSessionPassword fail for null conference");
            return 3;
        }

        // The conference's result code is returned unchanged.
        return RTCConference.getInstance().inputMeetingPassword(password);
    }

    @Override
    public int leaveSessionIgnorePassword() {
        if (RTCConference.getInstance() == null) {
            Logger.error(TAG, "leaveSessionIgnorePassword fail for null conference");
            return 3;
        }

        return RTCConference.getInstance().cancelInputPassword();
    }
}
