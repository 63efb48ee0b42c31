/*
 * Four connection states: two settled and two in transition between them.
 */
package app.di;

public enum ConnectionState2 {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING
}
