// Stand-in for the video SDK's command channel (not in the tree): a command goes to the stand-in
// engine's agent (SDKEngine.sendCommand).
package us.zoom.internal;

public class RTCConfCmdChannelHelper {
    public int sendCommand(long userId, String command) {
        return SDKEngine.sendCommand(userId, command);
    }
}
