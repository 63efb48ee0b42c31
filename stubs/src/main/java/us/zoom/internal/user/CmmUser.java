// Stand-in for the video SDK's conference user (not in the tree): a participant the stand-in engine
// (SDKEngine) keeps, with its audio and video state.
package us.zoom.internal.user;

import us.zoom.internal.audio.CmmAudioStatus;
import us.zoom.internal.video.CmmVideoStatus;

public class CmmUser {
    private final long nodeId;
    private String screenName;
    private final boolean host;
    private final CmmAudioStatus audioStatus = new CmmAudioStatus();
    private final CmmVideoStatus videoStatus = new CmmVideoStatus();

    public CmmUser(long nodeId, String screenName, boolean host) {
        this.nodeId = nodeId;
        this.screenName = screenName;
        this.host = host;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getParticipantID() {
        return String.valueOf(nodeId);
    }

    public boolean isHost() {
        return host;
    }

    public boolean isCoHost() {
        return false;
    }

    public boolean isMMRUser() {
        return false;
    }

    public boolean isMultiStreamVideoUser() {
        return false;
    }

    public long getParent() {
        return 0;
    }

    public boolean isAllowISORecord() {
        return false;
    }

    public CmmAudioStatus getAudioStatusObj() {
        return audioStatus;
    }

    public CmmVideoStatus getVideoStatusObj() {
        return videoStatus;
    }
}
