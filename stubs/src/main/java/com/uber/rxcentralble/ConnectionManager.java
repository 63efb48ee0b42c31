// Stand-in for RxCentralBle (com.uber.rxcentralble, not served by Maven Central): the connection
// states the project reads. Only the members the project calls.
package com.uber.rxcentralble;

public interface ConnectionManager {
    enum State { DISCONNECTED, DISCONNECTED_WITH_ERROR, SCANNING, CONNECTING, CONNECTED }
}
