// Stand-in for the video SDK's video units (not in the tree): the renderers subscribed to users'
// video; the stand-in engine draws no video, so no GL task waits.
package us.zoom.internal.video;

import java.util.List;

public class SDKVideoUnitMgr {
    private static final SDKVideoUnitMgr instance = new SDKVideoUnitMgr();

    public static SDKVideoUnitMgr getInstance() {
        return instance;
    }

    public static int getWaitGLRunTaskCount() {
        return 0;
    }

    public static void resetWaitGLRunTaskCount() {
    }

    public void onMyselfJoinConf(int nodeId) {
    }

    public void onMyVideoRotationChanged(int rotation) {
    }

    public void onUserStatusChanged(int status, int userId) {
    }

    public void onUserVideoStatusChanged(List<Integer> users) {
    }

    public void onPrepareUnloadMeetingModule() {
    }
}
