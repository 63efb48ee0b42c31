// Stand-in for the video SDK's SdkLog (not in the tree): the same log as Logger.
package us.zoom.androidlib.util;

public class SdkLog extends Logger {
}
