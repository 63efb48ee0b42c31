/*
 * Shares the byte constant one, typed as byte so callers need no narrowing cast.
 */
package app.core;

public final class ByteConstants {

    public static final byte ONE = 1;
}
