/*
 * Describes a DFU target by application, device name and three UUIDs. startUpload turns one upload
 * into a Completable, and DfuCompletable does the work again on each subscription.
 * nextServiceClassProvider is shared by all instances and created on first access, as a
 * DfuServiceRotator holding a fresh integer counter. The typealias lets definitions use the same
 * class under the name LabelerImpl.
 */
package app.di

import android.app.Application
import app.core.DfuCompletable
import io.reactivex.rxjava3.core.Completable
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.dfu.DfuBaseService

class DfuUploader(
    @JvmField val application: Application,
    @JvmField val deviceName: String,
    @JvmField val serviceUuid: UUID,
    @JvmField val controlPointUuid: UUID,
    @JvmField val packetUuid: UUID,
) {

    fun startUpload(mac: String, file: File, externalBufferSize: Int, originData: Boolean, keepBond: Boolean, progressListener: Function1<Float, Unit>): Completable {
        return Completable.create(DfuCompletable(mac, this, keepBond, file, externalBufferSize, progressListener, originData))
    }

    companion object {

        @JvmField
        val nextServiceClassProvider: Lazy<Function0<Class<out DfuBaseService>>> = lazy { DfuServiceRotator(Ref.IntRef()) }
    }


}

/** The uploader under the name the session's definitions use. */
typealias LabelerImpl = DfuUploader
