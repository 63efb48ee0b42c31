// Stand-in for the video SDK's ZMLog (not in the tree): the same log as Logger.
package us.zoom.androidlib.util;

public class ZMLog extends Logger {
}
