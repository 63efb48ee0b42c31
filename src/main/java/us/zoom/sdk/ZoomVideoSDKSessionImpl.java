/*
 * Presents the native conference's session details and participants as SDK session and user
 * objects. User wrappers are cached in a map keyed by node id. getUser fills the map lazily,
 * removeUsers trims it, and a disconnect event clears it. The constructor registers an event
 * listener and an internal delegate with RTCConferenceEventUI. Through them, conference events
 * clear the cache or unregister the listener, and delegate calls refresh session info and reset or
 * re-attach the local user. Session fields start from the constructor arguments, and
 * updateSessionInfo overwrites them only while the host id is still 0.
 */
package us.zoom.sdk;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.androidlib.util.SdkLog;
import us.zoom.internal.AudioSessionStatisticInfo;
import us.zoom.internal.RTCConfSessionInfo;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCConferenceEventUI;
import us.zoom.internal.VideoSessionStatisticInfo;
import us.zoom.internal.user.CmmUser;
import us.zoom.internal.user.CmmUserList;

class ZoomVideoSDKSessionImpl implements ZoomVideoSDKSession {

    private String sessionName;
    private String sessionPassword;
    private int sessionHostId;
    private String sessionHostName;
    private ZoomVideoSDKUser mySelf;
    private long sessionNumber;
    private static final String TAG = "ZoomVideoSDKSessionImpl";
    private String sessionPhonePasscode = "";

    public ZoomVideoSDKSessionImpl(String sessionName, String sessionPassword, String sessionHostName, int sessionHostId) {
        this.sessionName = sessionName;
        this.sessionPassword = sessionPassword;
        this.sessionHostName = sessionHostName;
        this.sessionHostId = sessionHostId;

        // The native local user may not exist yet at construction. In that case mySelf is built
        // from id 0, and updateSessionAndUser later attaches the real user to the same object.
        CmmUser myUser = RTCConference.getInstance().getConfUserHelper().getMyUser();
        if (myUser != null) {
            mySelf = new ZoomVideoSDKUser(myUser);
        } else {
            mySelf = new ZoomVideoSDKUser(0);
        }
        // Registration happens inside the constructor, so events can reach this instance as soon
        // as it exists. That includes onDisConnecting, which clears users.
        RTCConferenceEventUI.getInstance().addListener(confEventListener);
        RTCConferenceEventUI.getInstance().setInternalDelegate(internalDelegate);
    }

    /**
     * Keys are native node ids cast to int, the same cast getUser uses when it stores entries.
     * Entries stay until removeUsers or a disconnect removes them.
     */
    public Map<Integer, ZoomVideoSDKUser> users = new ArrayMap<>();

    private void removeUserById(int userId) {
        users.remove(userId);
    }

    /**
     * Checks the cache first and falls back to the native user list. It returns null for unknown
     * ids and for multi-stream video users, and neither case is cached, so both are looked up
     * again on every call. Every other result is cached under its node id, so later calls return
     * the same wrapper object.
     */
    public ZoomVideoSDKUser getUser(int userId) {
        ZoomVideoSDKUser zoomVideoSDKUser = users.get(userId);
        if (null == zoomVideoSDKUser) {
            CmmUser confUser = RTCConference.getInstance().getConfUserHelper().getCmmUser(userId );
            if (null == confUser) {
                return null;
            } else {
                if (confUser.isMultiStreamVideoUser()) {
                    return null;
                } else {
                    if (confUser.getNodeId() == RTCConference.getInstance().getConfUserHelper().getMyUserId()) {
                        // The local user reuses the self object of ZoomVideoSDK's current session
                        // rather than creating a second wrapper for the same node.
                        zoomVideoSDKUser = ZoomVideoSDK.getInstance().getSession().getMySelf();
                    } else {
                        zoomVideoSDKUser = new ZoomVideoSDKUser(confUser);
                    }
                    // That session self may be null, so only non-null wrappers go into the cache.
                    if (null != zoomVideoSDKUser) {
                        putUser((int) confUser.getNodeId(), zoomVideoSDKUser);
                    }
                }
            }
        }

        return zoomVideoSDKUser;
    }

    @Override
    public ZoomVideoSDKUser getMySelf() {
        return mySelf;
    }

    @Override
    public List<ZoomVideoSDKUser> getRemoteUsers() {
        // Returns a new list on each call, in native list order. On failure it returns an empty
        // list, never null.
        List<ZoomVideoSDKUser> sdkUsers = new ArrayList<>();
        CmmUserList userList = RTCConference.getInstance().getConfUserHelper().getAllUser();
        if (null == userList || userList.getUserCount() <= 0) {
            SdkLog.error(TAG, "getRemoteUsers fail for userList empty");
            return sdkUsers;
        }

        CmmUser myUser = RTCConference.getInstance().getConfUserHelper().getMyUser();
        // If there is no local user, 0 is used for the comparison, so a native entry with node id
        // 0 would be treated as local and left out.
        long myUserNodeId = myUser == null ? 0 : myUser.getNodeId();

        int size = userList.getUserCount();
        for (int i = 0; i < size; i++) {
            int userNodeId = (int) userList.getUserAt(i).getNodeId();
            if (userNodeId != myUserNodeId) {
                // Multi-stream video users come back as null from getUser and are dropped from the
                // result.
                ZoomVideoSDKUser zoomVideoSDKUser = getUser(userNodeId);
                if (zoomVideoSDKUser != null) {
                    sdkUsers.add(zoomVideoSDKUser);
                }
            }
        }
        return sdkUsers;
    }

    @Override
    public ZoomVideoSDKSessionAudioStatisticInfo getSessionAudioStatisticInfo() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            SdkLog.error(TAG, "getSessionAudioStatisticInfo fail for null conference");
            return null;
        }

        if (!rtcConference.isInConference()) {
            SdkLog.error(TAG, "getSessionAudioStatisticInfo fail for not in conference");
            return null;
        }

        AudioSessionStatisticInfo native_statisticInfo = rtcConference.getAudioStatisticInfo();
        if (null == native_statisticInfo) {
            SdkLog.error(TAG, "getSessionAudioStatisticInfo fail for null statisticInfo");
            return null;
        }

        return new ZoomVideoSDKSessionAudioStatisticInfo(native_statisticInfo);
    }

    @Override
    public ZoomVideoSDKUser getSessionHost() {
        // Resolves the host through the same cache as other users. The result is null if the
        // host's node is not in the native list or is a multi-stream video user.
        ZoomVideoSDKUser zoomVideoSDKUser = getUser( sessionHostId);
        return zoomVideoSDKUser;
    }

    @Override
    public String getSessionHostName() {
        return sessionHostName;
    }

    @Override
    public String getSessionID() {
        // Defaults to an empty string when there is no session info or it carries no id.
        String sessionid = "";
        RTCConfSessionInfo confSessionInfo = RTCConference.getInstance().getSessionInfo();
        if (null != confSessionInfo && null != confSessionInfo.sessionId) {
            sessionid = confSessionInfo.sessionId;
        }
        return sessionid;
    }

    @Override
    public String getSessionName() {
        return this.sessionName;
    }

    @Override
    public long getSessionNumber() {
        // Only updateSessionInfo sets this field, so it stays 0 until that copy has happened.
        return this.sessionNumber;
    }

    @Override
    public String getSessionPassword() {
        return this.sessionPassword;
    }

    @Override
    public String getSessionPhonePasscode() {
        return sessionPhonePasscode;
    }

    @Override
    public ZoomVideoSDKSessionASVStatisticInfo getSessionShareStatisticInfo() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            SdkLog.error(TAG, "getSessionShareStatisticInfo fail for null conference");
            return null;
        }

        if (!rtcConference.isInConference()) {
            SdkLog.error(TAG, "getSessionShareStatisticInfo fail for not in conference");
            return null;
        }

        VideoSessionStatisticInfo native_statisticInfo = rtcConference.getShareStatisticInfo();
        if (null == native_statisticInfo) {
            SdkLog.error(TAG, "getSessionShareStatisticInfo fail for not null statisticInfo");
            return null;
        }

        return new ZoomVideoSDKSessionASVStatisticInfo(native_statisticInfo);
    }

    @Override
    public ZoomVideoSDKSessionASVStatisticInfo getSessionVideoStatisticInfo() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            SdkLog.error(TAG, "getSessionVideoStatisticInfo fail for null conference");
            return null;
        }

        if (!rtcConference.isInConference()) {
            SdkLog.error(TAG, "getSessionVideoStatisticInfo fail for not in conference");
            return null;
        }

        VideoSessionStatisticInfo native_statisticInfo = rtcConference.getVideoStatisticInfo();
        if (null == native_statisticInfo) {
            SdkLog.error(TAG, "getSessionVideoStatisticInfo fail for null statisticInfo");
            return null;
        }

        return new ZoomVideoSDKSessionASVStatisticInfo(native_statisticInfo);
    }

    /**
     * Copies native session info only while sessionHostId is still 0. For example, a session built
     * with host id 0 takes all values on the first call that has session info. After that call
     * sets a non-zero host id, later calls change nothing. A native passcode of null is stored as
     * an empty string, so getSessionPhonePasscode keeps returning a non-null value.
     */
    public void updateSessionInfo() {
        RTCConfSessionInfo sessionInfo = RTCConference.getInstance().getSessionInfo();
        if(null!=sessionInfo&&sessionHostId==0) {
            sessionName = sessionInfo.sessionName;
            sessionPassword = sessionInfo.sessionPassword;
            sessionHostId = sessionInfo.sessionHostId;
            sessionHostName = sessionInfo.sessionHostName;
            sessionNumber = sessionInfo.sessionNumber;
            sessionPhonePasscode = sessionInfo.sessionPhonePasscode;
            if (null ==  sessionPhonePasscode) {
               sessionPhonePasscode = "";
            }
        }
    }

    /**
     * Skips the local node id, so the local user's cached wrapper survives. A null list is
     * ignored.
     */
    public void removeUsers(List<Integer> nodeIds) {
        if (null != nodeIds) {
            int myNodeId = RTCConference.getInstance().getConfUserHelper().getMyUserId();
            for (Integer userId : nodeIds) {
                if (userId != myNodeId) {
                    removeUserById(userId);
                }
            }
        }
    }

    private void putUser(int userId, ZoomVideoSDKUser user) {
        users.put(userId, user);
    }

    public void clearUsers() {
        users.clear();
    }

    /**
     * onUserLeft does nothing, so departed users stay cached until removeUsers is called or the
     * connection drops.
     */
    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener confEventListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onUserLeft(List<Integer> nodeIds) {
        }

        @Override
        public void onConfLeave() {
            // Unregisters itself on leave, so no further conference events reach this instance.
            RTCConferenceEventUI.getInstance().removeListener(confEventListener);
        }

        @Override
        public void onPrepareUnloadMeetingModule() {
        }

        @Override
        public void onDisConnecting() {
            clearUsers();
        }
    };

    /**
     * Callbacks from the conference layer that act on the local user wrapper held in mySelf.
     */
    public RTCConferenceEventUI.ISDKInternalDelegate internalDelegate = new RTCConferenceEventUI.ISDKInternalDelegate() {
        @Override
        public void retMyUser() {
            ZoomVideoSDKUser user = ZoomVideoSDKSessionImpl.this.getMySelf();
            if (null != user) {
                user.reset();
            }
        }

        @Override
        public void updateSessionAndUser() {
            // Session info is refreshed before the local user is attached. This order matters
            // because updateSessionInfo only copies while the host id is still 0.
            updateSessionInfo();
            ZoomVideoSDKUser user = ZoomVideoSDKSessionImpl.this.getMySelf();
            if (null != user) {
                user.attachMyUser();
            }
        }
    };
}
