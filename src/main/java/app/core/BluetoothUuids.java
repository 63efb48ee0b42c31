/*
 * Holds named Koin qualifiers that tell apart six Bluetooth UUID bindings: the main service with
 * its status and response characteristics, and the DFU service with its control and packet
 * characteristics. They are set once in the static initializer and carry binding names, not the
 * UUIDs themselves.
 */
package app.core;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

public final class BluetoothUuids {
    public static final Qualifier mainServiceUuid;
    public static final Qualifier statusCharacteristicUuid;
    public static final Qualifier responseCharacteristicUuid;
    public static final Qualifier dfuServiceUuid;
    public static final Qualifier dfuControlUuid;
    public static final Qualifier dfuPacketUuid;

    static {
        mainServiceUuid = QualifierKt.named("BLUETOOTH_MAIN_SERVICE_UUID");
        statusCharacteristicUuid = QualifierKt.named("BLUETOOTH_STATUS_CHARACTERISTIC_UUID");
        responseCharacteristicUuid = QualifierKt.named("BLUETOOTH_RESPONSE_CHARACTERISTIC_UUID");
        dfuServiceUuid = QualifierKt.named("BLUETOOTH_DFU_SERVICE_UUID");
        dfuControlUuid = QualifierKt.named("BLUETOOTH_DFU_CONTROL_UUID");
        dfuPacketUuid = QualifierKt.named("BLUETOOTH_DFU_PACKET_UUID");
    }
}
