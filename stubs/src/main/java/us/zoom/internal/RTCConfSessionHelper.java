// Stand-in for the video SDK's session helper (not in the tree): the audio, video and share sessions.
package us.zoom.internal;

import us.zoom.internal.audio.AudioSessionMgr;
import us.zoom.internal.share.ShareSessionMgr;
import us.zoom.internal.video.VideoSessionMgr;

public class RTCConfSessionHelper {
    private final AudioSessionMgr audioSessionMgr = new AudioSessionMgr();
    private final VideoSessionMgr videoSessionMgr = new VideoSessionMgr();
    private final ShareSessionMgr shareSessionMgr = new ShareSessionMgr();

    public AudioSessionMgr getAudioSessionMgr() {
        return audioSessionMgr;
    }

    public VideoSessionMgr getVideoSessionMgr() {
        return videoSessionMgr;
    }

    public ShareSessionMgr getShareSessionMgr() {
        return shareSessionMgr;
    }

    public boolean setEvent(RTCConfSessionEventUI eventUI) {
        return eventUI != null;
    }
}
