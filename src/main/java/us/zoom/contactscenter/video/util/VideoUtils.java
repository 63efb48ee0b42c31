/*
 * Reads the current video session to list participants and to check whether several remote users
 * are present while no screen share is active.
 */
package us.zoom.contactscenter.video.util;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKUser;

public class VideoUtils {

    public static List<ZoomVideoSDKUser> getAllUsers() {
        List<ZoomVideoSDKUser> userList = new ArrayList<>();
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        // Without a session the list is empty; otherwise the local user, when present, comes
        // before the remote users.
        if (session == null) {
            return userList;
        }

        ZoomVideoSDKUser mySelf = session.getMySelf();
        if (mySelf != null) {
            userList.add(mySelf);
        }

        userList.addAll(session.getRemoteUsers());
        return userList;
    }

    public static boolean hasRemoteUsersWithoutShare() {
        ZoomVideoSDKShareHelper shareHelper = ZoomVideoSDK.getInstance().getShareHelper();
        // Any share in progress, from this user or another, makes the result false.
        if (shareHelper == null || shareHelper.isOtherSharing() || shareHelper.isSharingOut()) {
            return false;
        }

        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        if (session == null) {
            return false;
        }

        List<ZoomVideoSDKUser> remoteUsers = session.getRemoteUsers();
        if (remoteUsers == null) {
            return false;
        }
        // Needs at least two remote users: one remote user gives false, two give true.
        return remoteUsers.size() > 1;
    }
}
