// Stand-in for the video SDK's conference user helper (not in the tree): reads the stand-in engine's
// (SDKEngine) participants; host changes, removals, renames and volumes are the host's, which the
// caller is not.
package us.zoom.internal;

import java.util.ArrayList;

import us.zoom.internal.user.CmmUser;
import us.zoom.internal.user.CmmUserList;

public class RTCConfUserHelper {
    public CmmUser getCmmUser(int userId) {
        return SDKEngine.users.get((long) userId);
    }

    public CmmUser getMyUser() {
        return SDKEngine.users.get(SDKEngine.myUserId);
    }

    public int getMyUserId() {
        return (int) SDKEngine.myUserId;
    }

    public boolean isMySelf(int userId) {
        return userId == SDKEngine.myUserId;
    }

    public CmmUserList getAllUser() {
        return new CmmUserList(new ArrayList<>(SDKEngine.users.values()));
    }

    public int changeName(String name, int userId) {
        CmmUser user = getCmmUser(userId);
        if (user == null || !isMySelf(userId)) return 1;
        user.setScreenName(name);
        return 0;
    }

    public boolean makeHost(int userId) {
        return false;
    }

    public boolean makeCoHost(int userId) {
        return false;
    }

    public boolean revokeCoHost(int userId) {
        return false;
    }

    public int removeUser(int userId) {
        return 2004;
    }

    public boolean canSetUserVolume(int userId, boolean isShareAudio) {
        return false;
    }

    public float getUserVolume(int userId, boolean isShareAudio) {
        return -1f;
    }

    public boolean setUserVolume(int userId, float volume, boolean isShareAudio) {
        return false;
    }
}
