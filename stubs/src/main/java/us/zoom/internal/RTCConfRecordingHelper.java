// Stand-in for the video SDK's conference recording helper (not in the tree).
package us.zoom.internal;

public class RTCConfRecordingHelper {
}
