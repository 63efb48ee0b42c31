// Stand-in for RxCentralBle (com.uber.rxcentralble, not served by Maven Central): the error a
// connection attempt ends with. Only the members the project calls.
package com.uber.rxcentralble;

public class ConnectionError extends Exception {
    public enum Code { CONNECTION_IN_PROGRESS, SCAN_TIMEOUT, CONNECT_TIMEOUT, DISCONNECTION }

    public final Code code;

    public ConnectionError(Code code) {
        super(code.name());
        this.code = code;
    }
}
