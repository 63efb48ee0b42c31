/*
 * Holds the EmptyBluetoothStates given at construction in a public final field.
 */
package app.core;

import java.util.UUID;

public final class SessionHolder2 {
    public final EmptyBluetoothStates session;

    public SessionHolder2(EmptyBluetoothStates session) {
        this.session = session;
        UUID.randomUUID().toString();
    }
}
