// Stand-in for RxCentralBle's connection manager (com.uber.rxcentralble, not served by Maven Central;
// R8 name ph.h): the connection state relay that a connected peripheral marks CONNECTED (the tree's
// merged app.core.DispatchHandler's kind 1). Only the members the tree names.
package com.uber.rxcentralble.core;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.uber.rxcentralble.ConnectionManager;

public class CoreConnectionManager {
    public final BehaviorRelay<ConnectionManager.State> connectionStateRelay =
            BehaviorRelay.createDefault(ConnectionManager.State.DISCONNECTED);
}
