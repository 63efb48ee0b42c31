/*
 * Cycles through three DFU service classes with a shared counter. Each call reads the counter,
 * then increments it, so counts 0, 1, 2 and 3 give A, B, C and A.
 */
package app.di

import co.evmeto.bluetooth.dfu.BluetoothDfuServiceA
import co.evmeto.bluetooth.dfu.BluetoothDfuServiceB
import co.evmeto.bluetooth.dfu.BluetoothDfuServiceC
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.dfu.DfuBaseService

internal class DfuServiceRotator(private val counter: Ref.IntRef) : Function0<Class<out DfuBaseService>> {
    override fun invoke(): Class<out DfuBaseService> {
        return when (counter.element++ % 3) {
            0 -> BluetoothDfuServiceA::class.java
            1 -> BluetoothDfuServiceB::class.java
            else -> BluetoothDfuServiceC::class.java
        }
    }
}
