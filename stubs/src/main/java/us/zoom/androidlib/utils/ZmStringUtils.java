// Stand-in for the video SDK's ZmStringUtils (not in the tree): the same helpers as StringUtils.
package us.zoom.androidlib.utils;

public class ZmStringUtils extends StringUtils {
}
