/*
 * Holds a single MessageCodec, set once at construction and never changed.
 */
package app.core;

public final class ConnectionHolder {
    public final MessageCodec connection;

    public ConnectionHolder(MessageCodec messageCodec) {
        this.connection = messageCodec;
    }
}
