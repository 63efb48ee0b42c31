// Stand-in for RxCentralBle's Bluetooth detector type (com.uber.rxcentralble, not served by Maven
// Central): the radio's capability states that the project's mappers compare. Only the members the
// project names.
package com.uber.rxcentralble;

public interface BluetoothDetector {
    enum Capability { UNSUPPORTED, DISABLED, ENABLED }
}
