/*
 * Lists four connection states, two settled and two in transition.
 */
package app.di;

public enum ConnectionState3 {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING
}
