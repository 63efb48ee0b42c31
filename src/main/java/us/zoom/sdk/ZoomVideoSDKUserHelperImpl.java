/*
 * Forwards participant-management actions for a given SDK user to the conference user helper,
 * identified by the user's id. A null user is rejected, returning false or code 7 for removeUser.
 * The "manager" actions map to the native co-host calls.
 */
package us.zoom.sdk;

import us.zoom.androidlib.util.SdkLog;
import us.zoom.internal.RTCConference;

class ZoomVideoSDKUserHelperImpl implements ZoomVideoSDKUserHelper {

    private static final String TAG = "ZoomVideoSDKUserHelperImpl";

    public ZoomVideoSDKUserHelperImpl() {
    }

    @Override
    public boolean changeName(String name, ZoomVideoSDKUser user) {
        if (null == user) {
            SdkLog.error(TAG, "changeName fail for null user");
            return false;
        }

        int result = RTCConference.getInstance().getConfUserHelper().changeName(name, user.getUserId());
        return result == 0;
    }

    @Override
    public boolean makeHost(ZoomVideoSDKUser user) {
        if (null == user) {
            SdkLog.error(TAG, "makeHost fail for null user");
            return false;
        }

        return RTCConference.getInstance().getConfUserHelper().makeHost(user.getUserId());
    }

    @Override
    public boolean makeManager(ZoomVideoSDKUser user) {
        if (null == user) {
            SdkLog.error(TAG, "makeManager fail foe null user");
            return false;
        }

        return RTCConference.getInstance().getConfUserHelper().makeCoHost(user.getUserId());
    }

    @Override
    public int removeUser(ZoomVideoSDKUser user) {
        if (null == user) {
            SdkLog.error(TAG, "removeUser fail for null user");
            return 7;
        }

        return RTCConference.getInstance().getConfUserHelper().removeUser(user.getUserId());
    }

    @Override
    public boolean revokeManager(ZoomVideoSDKUser user) {
        if (null == user) {
            SdkLog.error(TAG, "revokeManager fail for null user");
            return false;
        }

        return RTCConference.getInstance().getConfUserHelper().revokeCoHost(user.getUserId());
    }
}
