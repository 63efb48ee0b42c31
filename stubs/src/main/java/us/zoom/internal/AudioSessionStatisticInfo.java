// Stand-in for the video SDK's audio statistics (not in the tree).
package us.zoom.internal;

public class AudioSessionStatisticInfo {
}
