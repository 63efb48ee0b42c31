/*
 * Keeps a grocery box connected for its card. It syncs the box state over Bluetooth, turns each
 * state into a LockMeta for the listener and, once the box is provisioned, scans nearby devices to
 * tell whether the box is still in range. connectToBox owns two subscriptions,
 * connectionDisposable for the sync and rangeDisposable for the scan. Each call disposes both
 * before starting over, and the scan calls connectToBox again when the box comes back. toggle
 * raises isToggling so scan results leave the view alone until the toggle handlers clear it.
 * lockMeta writes the shared lockState that offline and server-error calls pass on.
 */
package com.miroro.inhome.lock.grocery_box

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import scanner.BleScanner as DeviceScanner
import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.TroubleshootingInfo
import com.miroro.inhomekit.fennonix.BatteryLevel
import com.miroro.inhomekit.fennonix.BoxState
import com.miroro.inhomekit.fennonix.FennoNixLockState
import app.fennonix.LockMeta
import com.uber.rxcentralble.ConnectionError
import com.uber.rxcentralble.RxCentralLogger
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import com.miroro.inhomekit.fennonix.DeviceResult
import com.miroro.inhomekit.fennonix.LockOperationResult
import com.miroro.inhomekit.fennonix.ProvisionState
import app.prefs.Result2
import app.fennonix.LoadCallback
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger2
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class FennoNixDelegate(
    internal val context: Context,
    private val listener: FennoNixView
) {

    private val logTag = FennoNixDelegate::class.simpleName.orEmpty()
    /**
     * The in-range scan. Null or disposed means none runs, which is what connectToBox checks
     * before starting one.
     */
    private var rangeDisposable: Disposable? = null
    /**
     * The sync subscription, replaced on each connectToBox call.
     */
    private var connectionDisposable: Disposable? = null
    internal val bluetoothAdapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter


    internal val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Last state written by lockMeta. It starts as Unknown, so the first in-range scan window
     * after creation triggers a reconnect.
     */
    internal var lockState: LockState = LockState.Unknown()

    /** Raised once a box state has been mapped (SwitchFunction 20, the merged map step). */
    internal val stateReceived = AtomicBoolean(false)

    init {
        RxCentralLogger.b
            .filter { it.level > RxCentralLogger.LogLevel.DEBUG }
            .map { "$it" }
            .doOnSubscribe { }
            .doFinally { }
            .subscribe { }
    }

    /**
     * In-range result of the previous scan window. It is written after every window, even when the
     * view was left alone, and it outlives a scan, so the first window of a new scan reads the old
     * scan's value.
     */
    private val lastOnline = AtomicBoolean(false)

    /**
     * True from toggle until a result or an error arrives. While it is set, scan windows neither
     * change the view nor reconnect.
     */
    private val isToggling = AtomicBoolean(false)

    /**
     * Clears the toggling flag so range sensing resumes, then logs the error.
     */
    internal inner class ToggleErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            isToggling.set(false)
            Logger2.tag(logTag).error(error)
        }
    }

    /**
     * Clears the flag after every result; only a failed result is reported to the listener.
     */
    internal inner class ToggleResultHandler : (LockOperationResult) -> Unit {
        override fun invoke(result: LockOperationResult) {
            if (result.success) {
                Logger2.tag(logTag).debug("toggle succeeded")
            } else if (!result.success) {
                listener.lockOperationFailed()
            }
            isToggling.set(false)
        }
    }

    /**
     * Restarts from scratch: the scan is disposed, the listener paused and the previous sync
     * dropped. callback gets onSuccess after each emitted state and onError once on failure;
     * reconnects started by the scan pass none.
     */
    fun connectToBox(controller: FennoNixController, callback: LoadCallback? = null) {
        rangeDisposable?.dispose()
        listener.onPause()
        connectionDisposable?.dispose()
        // Only SetUp results are used; each synced state is paired with the box's BLE address so
        // the scan can look for it. takeUntil still emits the first non-provisioned state and then
        // completes.
        connectionDisposable = controller.boxManager.getDevice()
            .ofType(DeviceResult.SetUp::class.java)
            .flatMap { setUp -> setUp.box.syncState(setUp.bleID).map { state -> setUp.bleID to state } }
            .map { (address, state) -> address to lockMeta(state) }
            .takeUntil { (_, meta) -> meta.provisionState != ProvisionState.Provisioned }
            .applyIoMainObservable()
            .subscribeBy(onError = { error ->
                when (error) {
                    is ConnectionError -> {
                        // Bluetooth connection errors show offline, network or HTTP errors show a
                        // server failure, and any other error only reaches the callback and the
                        // log.
                        listener.displayOffline(lockState)
                    }
                    is UnknownHostException, is SocketTimeoutException, is HttpException -> {
                        listener.failedConnectingToServer(lockState)
                    }
                }
                callback?.onError(error)
                Logger2.tag(logTag).error(error)
            }, onComplete = {
                Logger2.tag(logTag).debug("Connection killed for view")
            }, onNext = { (address, meta) ->
                Logger2.tag(logTag).debug("Updating lock...$meta")
                Logger2.tag("boxdev").debug("unlocked....")
                if (meta.provisionState is ProvisionState.Provisioned) {
                    listener.onRefresh()
                    val batteryInformation = meta.batteryInformation
                    val troubleshootingInfo = meta.troubleshootingInfo
                    listener.displayFirmwareUpdateAvailability(meta.needsFirmwareUpdate)
                    listener.updateBatteryInfo(batteryInformation)
                    listener.showTroubleshooting(troubleshootingInfo)
                    listener.showMeta(meta)
                    // The test is true when no scan exists (null) or it was disposed. A running
                    // scan is kept, so at most one runs.
                    if (rangeDisposable?.isDisposed != false) {
                        Logger2.tag(logTag).debug("***********-Start sensing device-***********")
                        rangeDisposable?.dispose()
                        // Results arrive in 4-second windows; empty windows are dropped and each
                        // remaining window becomes true if any found device has the box's address.
                        // share lets both zip inputs use one scan.
                        val inRangeObservable = RxJavaBridge.toV3Observable(
                            DeviceScanner().scan().buffer(4L, TimeUnit.SECONDS)
                                .filter { devices -> devices.isNotEmpty() }
                                .map { it.find { device -> device.device?.address == address } != null }
                        ).share()
                        // Pairs each scan window's result with the next one: (was in range, is in range)
                        val outOfRangeObservable = inRangeObservable.skip(1)
                        // Zipping with skip(1) gives (previous, current). Windows true, false,
                        // true yield (true, false), then (false, true).
                        rangeDisposable =
                            Observables.zip(inRangeObservable, outOfRangeObservable)
                                .applyIoMainObservable()
                                .subscribeBy(onError = { error ->
                                    Logger2.tag(logTag).error(error)
                                }, onComplete = {
                                    Logger2.tag(logTag).debug("scanner stopped!")
                                }, onNext = { (was, isOnline) ->
                                    Logger2.tag(logTag).debug("was : $was, is : $isOnline")
                                    if (!isToggling.get() && !listener.isReady()) {
                                        if (!isOnline) {
                                            listener.displayOffline(lockState)
                                        } else {
                                            listener.onRefresh()
                                        }
                                        when {
                                            // Reconnects when the lock state is still Unknown and
                                            // the box is in range, or when the box has just come
                                            // back (false to true).
                                            lockState is LockState.Unknown && isOnline -> {
                                                connectToBox(controller)
                                            }
                                            !was && isOnline -> {
                                                connectToBox(controller)
                                            }
                                            // Leaving range only shows offline above. This branch
                                            // keeps the lastOnline branch from firing.
                                            was && !isOnline -> {
                                            }
                                            // Reached when the box stayed in range or stayed out.
                                            // It reconnects whenever the stored previous result
                                            // was false.
                                            !lastOnline.get() -> {
                                                connectToBox(controller)
                                            }
                                        }
                                    }
                                    lastOnline.set(isOnline)
                                })
                    }
                } else {
                    // A non-provisioned state asks for reprovisioning and stops the scan.
                    // takeUntil ends the sync at this same item.
                    listener.reProvisioningRequired()
                    stopSensing()
                }
                callback?.onSuccess()
            })

    }

    /** Opens or closes the box; the range scan leaves the view alone meanwhile. */
    fun toggle(controller: FennoNixController) {
        // The flag is set before subscribing, so scan windows arriving meanwhile are ignored.
        // take(1) toggles only the first SetUp device.
        isToggling.set(true)
        controller.boxManager.getDevice()
            .ofType(DeviceResult.SetUp::class.java)
            .take(1)
            .flatMap { setUp -> setUp.box.toggle(setUp.bleID, setUp.deviceId) }
            .applyIoMainObservable()
            .subscribeBy(onError = ToggleErrorHandler(), onNext = ToggleResultHandler())
    }

    /** The card's view of a box state: battery, troubleshooting, firmware and lock state. */
    private fun lockMeta(boxInfo: BoxState): LockMeta {
        // Also overwrites lockState. A missing state gives a bad battery, no troubleshooting, no
        // firmware update, Unknown and a null provisionState. connectToBox then treats that state
        // as not provisioned.
        val batteryLevel = boxInfo.state?.batteryLevel
        // Only Medium or High count as good; a missing state or any other level is bad.
        val batteryInformation = if (batteryLevel == BatteryLevel.Medium || batteryLevel == BatteryLevel.High) {
            BatteryInformation("good", null)
        } else {
            // The bad reading carries a help article on changing batteries; the good one carries
            // none.
            BatteryInformation("bad", "https://help.example/hc/en-us/articles/4406802865165-How-to-change-your-box-s-batteries")
        }
        val troubleshootingInfo = if (boxInfo.state?.lockState is FennoNixLockState.Jammed) {
            TroubleshootingInfo("https://help.example/hc/en-us/articles/4406802890893-My-grocery-box-lock-is-jammed")
        } else null
        // Each box lock state maps to the LockState of the same name; a missing state maps to
        // Unknown.
        lockState = when (boxInfo.state?.lockState) {
            null, FennoNixLockState.Unknown -> LockState.Unknown()
            FennoNixLockState.Locking -> LockState.Locking()
            FennoNixLockState.Locked -> LockState.Locked()
            FennoNixLockState.Unlocking -> LockState.Unlocking()
            FennoNixLockState.Unlocked -> LockState.Unlocked()
            FennoNixLockState.Jammed -> LockState.Jammed()
        }
        // The firmware flag defaults to false when the state is missing.
        return LockMeta(batteryInformation, troubleshootingInfo, boxInfo.state?.firmwareAvailable ?: false,
            lockState, boxInfo.state?.provisionState)
    }

    /**
     * Loads the appointment for the user's selected home. Only Scheduled reaches the view, which
     * then stops the range scan. Unscheduled and OnTech results are only logged, other success
     * values do nothing, and errors are logged.
     */
    suspend fun fetchInstallationSchedule(
        userProfile: UserProfile,
        controller: FennoNixController
    ) {
        when (val result =
            controller.scheduleDataSource.fetchAppointmentSchedule(
                userProfile.id,
                userProfile.selectedHomeId
            )) {
            is Result2.Success2 -> {
                val item = result.item

                when {
                    item == InstallationScheduleDataSource.ScheduleState.Unscheduled -> {
                        Logger2.tag(logTag).info("No appointment for incomplete installation")
                    }

                    item is InstallationScheduleDataSource.ScheduleState.OnTechScheduled -> {
                        Logger2.tag(logTag).info("OnTech appointment is not supported for grocery box")
                    }

                    item is InstallationScheduleDataSource.ScheduleState.Scheduled -> {
                        listener.showSchedule(userProfile, item)
                        stopSensing()
                    }
                }
            }
            is Result2.Error -> Logger2.error(result.error)
        }
    }

    /**
     * Disposing leaves rangeDisposable disposed, so the next provisioned state from connectToBox
     * starts a fresh scan.
     */
    internal fun stopSensing() {
        Logger2.tag(logTag).debug("------------Stop sensing device------------")
        rangeDisposable?.dispose()
    }
}
