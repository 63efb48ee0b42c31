/*
 * Tracks which user is sharing and gates starting and stopping a share on the share lock and the
 * caller's role. The constructor registers a listener with RTCConferenceEventUI that updates
 * currentShareUser from share-status and leave events, so cleanUp must be called to unregister it
 * when the helper is discarded. The remaining methods forward to native code, and
 * startShareSession and stopShare check permissions first.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

import us.zoom.androidlib.util.VideoHelperImpl;
import us.zoom.internal.share.ShareSessionMgr;
import us.zoom.internal.user.CmmUser;

public class RTCConfShareHelper {
    private static final String TAG = "RTCConfShareHelper";

    /**
     * -1 means no one is sharing. Only the event listener writes this value, and
     * getCurrentShareUser reads it.
     */
    private int currentShareUser;

    public RTCConfShareHelper() {
        this.currentShareUser = -1;
        this.eventUIListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
            public void onConfLeave() {
                RTCConfShareHelper.this.currentShareUser = -1;
            }

            // Status 1 records the sharer and status 4 clears it. Any other status, such as 2,
            // leaves whoever was recorded unchanged.
            public void onUserShareStatusChanged(int userID, int status) {
                if (status == 1) {
                    RTCConfShareHelper.this.currentShareUser = userID;
                } else if (status == 4) {
                    RTCConfShareHelper.this.currentShareUser = -1;
                }
            }
        };
        RTCConferenceEventUI.getInstance().addListener(this.eventUIListener);
    }

    public void cleanUp() {
        RTCConferenceEventUI.getInstance().removeListener(this.eventUIListener);
    }

    public int getCurrentShareUser() {
        return this.currentShareUser;
    }

    public boolean isOtherSharing() {
        return isOtherSharingImpl();
    }

    public boolean isSharingOut() {
        return isSharingOutImpl();
    }

    public int sendRawData(long dataDesc, ByteBuffer dataBuffer, int dataLength, int width, int height) {
        return sendRawDataImpl(dataDesc, dataBuffer, dataLength, width, height);
    }

    public int setExternalShareSource(long source) {
        return setExternalShareSourceImpl(source);
    }

    public int startShareSession() {
        RTCConference conference = RTCConference.getInstance();
        if (null == conference) {
            VideoHelperImpl.b(TAG, "startShareSession fail for null conference");
            return 3;
        }
        CmmUser me = conference.getConfUserHelper().getMyUser();
        if (null == me) {
            VideoHelperImpl.b(TAG, "startShareSession fail for null self");
            return 1;
        }
        // When sharing is locked only the host may start, and a co-host is not exempted here. A
        // null conference gives 3 and a missing own user gives 1.
        if (conference.isShareLocked() && !me.isHost()) {
            VideoHelperImpl.b(TAG, "startShareSession fail for no permission");
            return 2004;
        }
        return startShareSessionImpl();
    }

    public int stopShare() {
        RTCConference conference = RTCConference.getInstance();
        if (null == conference) {
            VideoHelperImpl.b(TAG, "stopShare fail for not in conference");
            return 3;
        }
        CmmUser me = conference.getConfUserHelper().getMyUser();
        if (null == me) {
            VideoHelperImpl.b(TAG, "stopShare fail for null self user");
            return 1;
        }
        // With the lock on and the caller not host, stopping is allowed only when the share
        // manager reports status 2. A null manager or any other status returns 2004.
        if (conference.isShareLocked() && !me.isHost()) {
            ShareSessionMgr shareMgr = conference.getConfSessionHelper().getShareSessionMgr();
            boolean isMeSharing = (null != shareMgr) && (shareMgr.getShareStatus() == 2);
            if (!isMeSharing) {
                VideoHelperImpl.b(TAG, "stopShare fail for not my self share");
                return 2004;
            }
        }
        return stopShareImpl();
    }

    private native boolean isOtherSharingImpl();

    private native boolean isSharingOutImpl();

    private native int sendRawDataImpl(long dataDesc, ByteBuffer dataBuffer, int dataLength, int width, int height);

    private native int setExternalShareSourceImpl(long source);

    private native int startShareSessionImpl();

    private native int stopShareImpl();

    /**
     * Set in the constructor; cleanUp removes whatever object this public field holds, so
     * replacing it leaves the original listener registered.
     */
    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener eventUIListener;
}
