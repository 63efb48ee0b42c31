// Stand-in for the video SDK's engine start parameters (not in the tree).
package us.zoom.internal;

public class RTCInitContext {
    public String domain;
    public boolean enableLog;
}
