// Stand-in for RxCentralBle (com.uber.rxcentralble, not served by Maven Central): the value a BLE
// write or subscribe emits when it has nothing to return. Only the members the project calls.
package com.uber.rxcentralble;

public enum Irrelevant {
    INSTANCE
}
