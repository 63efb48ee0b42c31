// Stand-in for the video SDK's method tracing (not in the tree): nothing is traced.
package us.zoom.androidlib.util;

public class MethodTrace {
    public static void begin(String name) {
    }
}
