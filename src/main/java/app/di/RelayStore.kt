/*
 * Keeps the current Locations2 in a BehaviorRelay that starts empty. Its state view is published
 * on mainScheduler and connected in start. On start, locations read from the repository seed the
 * relay once, if the relay is still empty. Every later relay value goes back to the repository
 * through LocationsToDatabaseFunction. update edits matching devices in place in the relay and
 * returns a function that builds an UntilDateCompletable. That completable shares the edit's
 * timestamp through a Ref.
 */
package app.di

import app.core.DisposableController
import app.core.LocationsHolder
import app.core.OptionalValue
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import java.util.Date
import kotlin.jvm.internal.Ref

class RelayStore(private val repository: LocationsHolder, mainScheduler: Scheduler) : DisposableController() {

    /**
     * The default value means `stateRelay.value!!` can't throw; "no locations" is shown as EMPTY
     * rather than null.
     */
    val stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Locations2>)
    val state = stateRelay.publishOnReplay(mainScheduler)

    override fun start() {
        super.start()

        // Connecting first makes state subscribers see the seeded value and all later edits.
        addDisposable(state.connect())

        addDisposable(
            repository.locations.map(LocationsToClientMapper)
                .toOptional()
                .flatMapObservable { stored ->
                    // The stored locations seed the state once; its later values are stored.
                    if (stored.present && !stateRelay.value!!.present) {
                        stateRelay.accept(stored)
                        // BehaviorRelay replays its latest value on subscribe, so without skip(1)
                        // the stored value just accepted would be written straight back to the
                        // repository.
                        stateRelay.skip(1)
                    } else stateRelay
                }
                .unwrapPresent()
                .subscribe { repository.locations.observe(LocationsToDatabaseFunction(it)::invoke) }
        )
    }

    /**
     * Returns at once with the relay already updated. When the relay is empty it re-emits EMPTY,
     * and the Ref handed to the completable stays null.
     */
    fun update(deviceId: String, block: DeviceInfo.Builder.() -> Unit): () -> Completable {
        val lastUpdatedAt = Ref.ObjectRef<Date>()

        stateRelay.accept(
            stateRelay.value!!.let {
                if (it.present) {
                    val current = it.value!!
                    val builder = Locations2.LocationsBuilder(current.locations, current.fetchedAt, current.updatedAt).apply {
                        locations = locations.map {
                            // A location is rebuilt only if at least one of its keys has ownerName
                            // equal to deviceId. Inside it, only those keys are edited; other
                            // locations and keys are kept as the same instances.
                            if (it.keys.any { it.ownerName == deviceId }) {
                                LockLocation(
                                    it.schedule,
                                    it.name,
                                    it.id,
                                    it.address,
                                    it.label,
                                    it.keys.map {
                                        if (it.ownerName == deviceId) {
                                            // All fields are copied into a builder, block changes
                                            // whichever it sets, and a new DeviceInfo is built
                                            // from the builder's values.
                                            val edited = DeviceInfo.Builder(
                                                it.accessEntries, it.sequence, it.groupId, it.state,
                                                it.shortCode, it.label, it.firmware, it.targetFirmware,
                                                it.accessRecords, it.deviceUuid, it.history, it.ownerName, it.family,
                                                it.sessionCount, it.isOnline, it.macAddress, it.registrations,
                                                it.tags, it.payload, it.location, it.timezone,
                                                it.settings, it.optionalSettings, it.isConnected,
                                                it.sidewalk
                                            ).apply(block)
                                            DeviceInfo(
                                                edited.accessEntries, edited.sequence, edited.groupId,
                                                edited.state, edited.shortCode, edited.label,
                                                edited.firmware, edited.targetFirmware, edited.accessRecords, edited.deviceUuid,
                                                edited.history, edited.ownerName, edited.family, edited.sessionCount,
                                                edited.isOnline, edited.macAddress, edited.registrations,
                                                edited.tags, edited.payload, edited.location,
                                                edited.timezone, edited.settings, edited.optionalSettings,
                                                edited.isConnected, edited.sidewalk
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
                    // updatedAt is replaced with the same `now` stored in the Ref, while fetchedAt
                    // is kept from the current value.
                    val updated = Locations2(builder.locations, builder.fetchedAt, now)
                    lastUpdatedAt.element = now
                    OptionalValue.of(updated)
                } else OptionalValue.EMPTY as OptionalValue<Locations2>
            }
        )

        // The returned function shares lastUpdatedAt with this call, so it carries the timestamp
        // of this edit.
        return UntilDateCompletable(this, lastUpdatedAt)
    }
}
