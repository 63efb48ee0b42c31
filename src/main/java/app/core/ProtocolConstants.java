/*
 * Holds the protocol version as a short, set to 1.
 */
package app.core;

public final class ProtocolConstants {
    public static final short VERSION;

    static {
        VERSION = (short) 1;
    }
}
