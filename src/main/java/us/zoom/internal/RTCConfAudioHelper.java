/*
 * Checks conference state, and for mute and unmute also the caller's role, before handing voice
 * calls to native code. A failed check logs and returns a code without a native call: 1 for not in
 * conference, a negative user ID or no own user, and 2004 for lacking rights. The mic
 * original-input pair skips every check.
 */
package us.zoom.internal;

import us.zoom.androidlib.util.VideoHelperImpl;
import us.zoom.internal.user.CmmUser;

public class RTCConfAudioHelper {

    private static final String TAG = "RTCConfAudioHelper";

    public int enableMicOriginalInput(boolean enable) {
        return enableMicOriginalInputImpl(enable);
    }

    public boolean isMicOriginalInputEnable() {
        return isMicOriginalInputEnableImpl();
    }

    public int muteVoip(int userID) {
        if (userID < 0 || !RTCConference.getInstance().isInConference()) {
            VideoHelperImpl.b(TAG, "muteVoip for user: "  + userID + " may not in conference");
            return 1;
        }
        CmmUser me = RTCConference.getInstance().getConfUserHelper().getMyUser();
        if (null == me) {
            VideoHelperImpl.b(TAG, "muteVoip for null user");
            return 1;
        }
        // Rights rule: host and co-host may target anyone, and anyone else may pass only 0 or
        // their own node ID. A plain attendee with node ID 5 passes for 0 or 5 and gets 2004 for
        // 7.
        if (!me.isHost() && !me.isCoHost() && 0 != userID && userID != me.getNodeId()) {
            VideoHelperImpl.b(TAG, "muteVoip no right");
            return 2004;
        }
        return muteVoipImpl(userID);
    }

    public int startVoip() {
        if (!RTCConference.getInstance().isInConference()) {
            VideoHelperImpl.b(TAG, "startVoip not in conference");
            return 1;
        }
        return startVoipImpl();
    }

    public int stopVoip() {
        if (!RTCConference.getInstance().isInConference()) {
            VideoHelperImpl.b(TAG, "stopVoip not in conference");
            return 1;
        }
        return stopVoipImpl();
    }

    public int unMuteVoip(int userID) {
        // These are the same checks as muteVoip, in the same order; a change to either rule should
        // be made in both methods.
        if (userID < 0 || !RTCConference.getInstance().isInConference()) {
            VideoHelperImpl.b(TAG, "unMuteVoip for user: "  + userID + " may not in conference");
            return 1;
        }
        CmmUser me = RTCConference.getInstance().getConfUserHelper().getMyUser();
        if (null == me) {
            VideoHelperImpl.b(TAG, "unMuteVoip for null user");
            return 1;
        }
        if (!me.isHost() && !me.isCoHost() && 0 != userID && userID != me.getNodeId()) {
            VideoHelperImpl.b(TAG, "unMuteVoip no right");
            return 2004;
        }
        return unMuteVoipImpl(userID);
    }

    private native int enableMicOriginalInputImpl(boolean enable);

    private native boolean isMicOriginalInputEnableImpl();

    public native int muteVoipImpl(int userID);

    public native int startVoipImpl();

    public native int stopVoipImpl();

    public native int unMuteVoipImpl(int userID);
}
