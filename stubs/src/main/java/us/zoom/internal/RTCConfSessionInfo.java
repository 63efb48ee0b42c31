// Stand-in for the video SDK's session info (not in the tree), as the stand-in engine gives it.
package us.zoom.internal;

public class RTCConfSessionInfo {
    public String sessionId = "";
    public String sessionName = "";
    public String sessionPassword = "";
    public String sessionHostName = "";
    public int sessionHostId;
    public long sessionNumber;
    public String sessionPhonePasscode = "";
}
