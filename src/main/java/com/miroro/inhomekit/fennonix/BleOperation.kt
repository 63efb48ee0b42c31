/*
 * Describes BLE operations keyed by peripheral; Read, Write and Notify add a characteristic and a
 * length. Scan carries an empty peripheral, and StopScan is not a data class, so two with the same
 * peripheral compare unequal.
 */
package com.miroro.inhomekit.fennonix

sealed class BleOperation(open val peripheral: String) {

    object Scan : BleOperation("")

    class StopScan(override val peripheral: String) : BleOperation(peripheral)

    data class Connect(override val peripheral: String) : BleOperation(peripheral)

    data class Read(override val peripheral: String, val char: String, val len: Int) :
        BleOperation(peripheral)

    data class Write(override val peripheral: String, val char: String, val len: Int) :
        BleOperation(peripheral)

    data class Notify(override val peripheral: String, val char: String, val len: Int) :
        BleOperation(peripheral)

    data class Disconnect(override val peripheral: String) : BleOperation(peripheral)
}
