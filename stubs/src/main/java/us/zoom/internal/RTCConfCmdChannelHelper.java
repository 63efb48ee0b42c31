// Stand-in for the video SDK's command channel (not in the tree): the stand-in engine's channel is
// not connected (1).
package us.zoom.internal;

public class RTCConfCmdChannelHelper {
    public int sendCommand(long userId, String command) {
        return 1;
    }
}
