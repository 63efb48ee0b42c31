/*
 * Hands one Rx value to one of six handlers chosen by kind, reading its two captured values from
 * first and second by cast. A capture of the wrong type throws ClassCastException. Kind 0 sets a
 * shared flag and reports true. Kind 1 removes the advertisements of error-free results from the
 * repository map and then signals completion. Kind 2 pushes a lock device into the store. The
 * remaining kinds pass the value to BleDriver, DeviceCertificateFetcher or CertificateUpload, and
 * any kind outside 0 to 4 is treated as a certificate upload response.
 */
package app.core

import app.di.Advertisement
import app.di.DfuStatus
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.data.models.LockDevice
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.certificate.DeviceCertificateFetcher
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.fennonix.commands.CertificateChunk
import com.miroro.inhomekit.fennonix.commands.CertificateUpload
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.security.cert.CertificateException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.Pair
import kotlin.Triple
import app.lock.LockDeviceStore

class ActionConsumer2(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Consumer<Any> {

    @Throws(IOException::class, CertificateException::class)
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val subscribed = first as Ref.BooleanRef
                val callback = second as (Boolean) -> Unit
                // The flag is set before the callback runs, so the callback already sees it as
                // true.
                subscribed.element = true
                callback.invoke(true)
                return
            }
            1 -> {
                val monitor = first as DeviceSetupController
                val completed = second as PublishRelay<Unit>
                val list = o as List<Pair<Advertisement, DfuStatus>>
                // Only entries whose DfuStatus has no error are kept, so failed devices stay in
                // the map.
                val succeeded = ArrayList<Pair<Advertisement, DfuStatus>>()
                for (next in list) {
                    if (next.second.error == null) {
                        succeeded.add(next)
                    }
                }
                val keys = ArrayList<Triple<UUID, Byte, Short?>>(succeeded.size)
                for (pair in succeeded) {
                    val advertisement = pair.first
                    keys.add(
                        Triple(
                            advertisement.deviceUuid,
                            advertisement.nonceByte,
                            advertisement.sequenceId
                        )
                    )
                }
                // Converting to a set drops repeated keys. With no successful entries the relay is
                // left untouched, but completed still fires below.
                val keySet = if (keys.toSet().isEmpty()) null else keys.toSet()
                if (keySet != null) {
                    val relay: BehaviorRelay<Map<Long, Advertisement>> = monitor.repository.devicesRelay
                    // The relay must already hold a map, otherwise the !! throws
                    // NullPointerException.
                    val values = relay.value!!
                    val ids = ArrayList<Long>(keySet.size)
                    for (triple in keySet) {
                        val uuid = triple.first
                        val byteValue = (triple.second as Number).toByte()
                        val sequenceId = triple.third
                        // Example: lsb 5, msb 3, byte 1 and a null sequenceId give 5 xor 3 = 6,
                        // then xor 1 = 7, then xor 0 = 7. The byte and the short are
                        // sign-extended, so byte -1 flips every bit.
                        val converted = uuid
                        // Same key the advertisements map is indexed by
                        ids.add(
                            (converted.leastSignificantBits xor converted.mostSignificantBits xor byteValue.toLong()) xor (sequenceId?.toLong()
                                ?: 0L)
                        )
                    }
                    // Subtracting a key list returns a new map without those keys, and ids not in
                    // the map are ignored. Accepting the new map emits it to the relay's
                    // subscribers.
                    relay.accept(values - ids)
                }
                completed.accept(Unit)
                return
            }
            2 -> {
                val store = first as LockDeviceStore
                val deviceId = second as String
                val lockDevice = o as LockDevice
                // The store keeps the latest device: the new one replaces it.
                store.lockDevices.onNext(lockDevice)
                return
            }
            3 -> {
                // Kinds 3 and up only forward the value, so their behaviour lives in the called
                // static handlers.
                BleDriver.handleValue(first as BleDriver, second as FennoNixChar, o as ByteArray)
                return
            }
            4 -> {
                DeviceCertificateFetcher.handleCertificates(
                    first as SingleEmitter<InHomeCertificate>,
                    second as DeviceCertificateFetcher,
                    o as List<CertificateChunk>
                )
                return
            }
            else -> {
                CertificateUpload.handleResponse(
                    first as CertificateUpload<*>,
                    second as SingleEmitter<*>,
                    o as ByteArray
                )
                return
            }
        }
    }
}
