/*
 * Holds one static, shared, mutable stack of Long timestamps.
 */
package app.camera4;

import java.util.Stack;

public class TimestampStore {
    public static Stack<Long> timestamps = new Stack<Long>();

}
