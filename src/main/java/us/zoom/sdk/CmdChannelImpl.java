/*
 * Sends a command string through the conference's command channel, returning 3 when there is no
 * conference.
 */
package us.zoom.sdk;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConference;

class CmdChannelImpl implements ZoomVideoSDKCmdChannel {

    public CmdChannelImpl() {
    }

    @Override
    public int sendCommand(ZoomVideoSDKUser vUser, String command) {
        if (RTCConference.getInstance() == null) {
            Logger.error("ZoomVideoSDKCmdChannelImpl", "sendCommand fail for null conference");
            return 3;
        }

        // A null user leaves userID at 0, and that 0 is what the command helper receives.
        long userID = 0;
        if (vUser != null) {
            userID = vUser.getUserId();
        }
        return RTCConference.getInstance().getCmdChannelHelper().sendCommand(userID, command);
    }
}
