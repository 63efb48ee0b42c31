package app.di

import app.core.DisposableController
import app.core.LocationsHolder
import app.core.OptionalValue
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Holds the in-memory Locations2 state, which is empty until data arrives, and applies local
 * device edits to it.
 */
class RelayStore(private val repository: LocationsHolder, mainScheduler: Scheduler) : DisposableController() {

    private val stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Locations2>)
    val state = stateRelay.publishOnReplay(mainScheduler)

    override fun start() {
        super.start()

        addDisposable(state.connect())

        addDisposable(
            repository.locations.map(LocationsToClientMapper)
                .toOptional()
                .flatMapObservable(::getDevices)
                .unwrapPresent()
                .subscribe(repository::save)
        )
    }

    /**
     * Applies block once for every location holding the device with deviceId. The state gets a
     * fresh updatedAt even if no device matched. Returns a factory for a Completable tied to that
     * timestamp.
     */
    fun update(deviceId: String, block: DeviceInfo.Builder.() -> Unit): () -> Completable {
        // Stays null when the state was empty and nothing was edited.
        val lastUpdatedAt = Ref.ObjectRef<Date>()

        stateRelay.accept(
            stateRelay.value!!.let {
                if (it.present) {
                    val current = it.value!!
                    val builder = Locations2.LocationsBuilder(current.locations, current.fetchedAt, current.updatedAt).apply {
                        // Locations without the device are kept as the same objects.
                        locations = locations.map {
                            if (it.keys.any { it.id == deviceId }) {
                                LockLocation(
                                    it.schedule,
                                    it.name,
                                    it.id,
                                    it.address,
                                    it.label,
                                    it.keys.map {
                                        if (it.id == deviceId) {
                                            val edited = DeviceInfo.Builder(
                                                it.serialNumber, it.name, it.model, it.firmwareVersion,
                                                it.hardwareRevision, it.batteryLevel, it.lockState, it.boltState,
                                                it.online, it.macAddress, it.publicKey, it.id, it.locationId,
                                                it.ownerId, it.createdAt, it.updatedAt, it.timezone,
                                                it.autoLockEnabled, it.autoLockDelay, it.soundEnabled,
                                                it.ledBrightness, it.wifiConnected, it.accessLevel, it.permissions,
                                                it.configuration
                                            ).apply(block)
                                            DeviceInfo(
                                                edited.serialNumber, edited.name, edited.model,
                                                edited.firmwareVersion, edited.hardwareRevision, edited.batteryLevel,
                                                edited.lockState, edited.boltState, edited.online, edited.macAddress,
                                                edited.publicKey, edited.id, edited.locationId, edited.ownerId,
                                                edited.createdAt, edited.updatedAt, edited.timezone,
                                                edited.autoLockEnabled, edited.autoLockDelay, edited.soundEnabled,
                                                edited.ledBrightness, edited.wifiConnected, edited.accessLevel,
                                                edited.permissions, it.configuration
                                            )
                                        } else it
                                    },
                                    it.users,
                                    it.timezone
                                )
                            } else it
                        }
                    }
                    val now = Date()
                    // The builder's updatedAt is discarded and replaced by the edit time.
                    val updated = Locations2(builder.locations, builder.fetchedAt, now)
                    lastUpdatedAt.element = now
                    OptionalValue.of(updated)
                } else OptionalValue.EMPTY as OptionalValue<Locations2>
            }
        )

        // The Completable is created only when the returned function is invoked, and it reads
        // lastUpdatedAt as set above.
        return UntilDateCompletable(this, lastUpdatedAt)
    }
}
