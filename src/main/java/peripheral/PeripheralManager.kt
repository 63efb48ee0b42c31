/*
 * Runs BLE operations one at a time. Subscribing to a queued operation's Single adds the operation
 * to the queue, and startNext hands the head of the queue to the relay's peripheral only while
 * nothing is running. When that Single ends by success, error or disposal, the operation leaves
 * the queue, frees the running slot and the next one starts.
 */
package peripheral

import ble.scan.PeripheralStreamSource
import com.jakewharton.rxrelay2.BehaviorRelay
import com.uber.rxcentralble.Peripheral
import io.reactivex.Single
import java.util.LinkedList
import java.util.Queue

/**
 * Runs the queued BLE operations one at a time against the current peripheral.
 */
class PeripheralManager {
    val peripheralRelay: BehaviorRelay<Peripheral> = BehaviorRelay.create()
    val queueLock = Any()
    val operationQueue: Queue<PeripheralStreamSource<*>> = LinkedList()
    var currentOperation: PeripheralStreamSource<*>? = null

    fun <T> queueOperation(operation: PeripheralStreamSource<T>): Single<T> =
        operation.stream
            .doOnSubscribe {
                synchronized(queueLock) { operationQueue.add(operation) }
                startNext()
            }
            .doFinally {
                synchronized(queueLock) {
                    // This remove also drops an operation disposed while it was still waiting.
                    operationQueue.remove(operation)
                    if (currentOperation === operation) currentOperation = null
                }
                startNext()
            }

    private fun startNext() {
        val peripheral = peripheralRelay.value ?: return
        val next = synchronized(queueLock) {
            if (currentOperation != null || operationQueue.isEmpty()) return
            operationQueue.remove().also { currentOperation = it }
        }
        // onPeripheral is called outside queueLock, so the operation's own work never runs under
        // the lock.
        next.onPeripheral(peripheral)
    }
}
