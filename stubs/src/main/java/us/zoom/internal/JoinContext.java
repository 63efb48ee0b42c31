// Stand-in for the video SDK's join request (not in the tree): what the stand-in engine joins with.
package us.zoom.internal;

public class JoinContext {
    public String sessionName;
    public String userName;
    public String token;
    public String sessionPassword;
    public boolean audioConnect;
    public boolean audioMute;
    public boolean videoOn;
}
