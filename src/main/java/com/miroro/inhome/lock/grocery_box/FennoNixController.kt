/*
 * Connects the grocery box screen to the FennoNix SDK and to the user's data. The init block maps
 * the app environment to an SDK environment, initializes the SDK and signs in with the stored ids.
 * It then subscribes to the profile stream twice: once to publish the first FennoNix-category lock
 * of the selected home into lockRelay, and once to fetch the installation schedule, whose result
 * is only logged. BLE operation logs from the SDK become analytics events through operationName
 * and toAnalyticsParams. These subscriptions go into the caller's disposeBag and live until the
 * caller clears it. The two nested function classes end a refresh by pushing false to
 * refreshingRelay and finishing a CompletableEmitter.
 */
package com.miroro.inhome.lock.grocery_box

import analytics.AnalyticsTracker
import analytics.record
import android.content.Context
import android.content.Intent
import app.config3.Environment2 as Environment
import app.fennonix.EventObserver
import app.fennonix.FennoNixStatusCache
import app.fennonix.LockViewViewModel
import app.prefs.Result2
import app.result.IntentProvider
import app.inhome.SessionPrefs as AuthPrefManager
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.LockStatus
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import com.miroro.inhomekit.fennonix.ApiEnv
import com.miroro.inhomekit.fennonix.BleOperation
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.FennoNixSDK
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.OnError
import com.miroro.inhomekit.fennonix.Success
import event.DeliveryEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The constructor's lock seeds lockRelay before any loaded lock arrives. Building an instance
 * starts the SDK and the subscriptions in init.
 */
class FennoNixController(
    lock: DeliveryEvent<Lock>,
    internal val lockService: LockService,
    @JvmField internal val scheduleDataSource: InstallationScheduleDataSource,
    internal val disposeBag: CompositeDisposable,
    internal val userStore: UserStore,
    internal val lockStore: LockStore,
    scope: CoroutineScope,
    private val authPrefManager: AuthPrefManager,
    private val context: Context,
    private val apiEnv: Environment,
    internal val analyticsTracker: AnalyticsTracker
) :
    IntentProvider<Lock.Category.FennoNix> {

    /**
     * Subscribers get the latest lock at once. The relay holds the constructor's value until the
     * profile chain emits, and keeps it if no FennoNix lock is found or the load fails.
     */
    @JvmField internal val lockRelay: Relay<DeliveryEvent<Lock>> = BehaviorRelay.createDefault(lock)
    private val pairedPeripheral = PublishRelay.create<String>()
    private val eventListener = PublishRelay.create<FennoNixEvent>()
    /**
     * Created without a default, so subscribers get nothing until a profile is accepted.
     */
    @JvmField val userProfileRelay: Relay<UserProfile> = BehaviorRelay.create<UserProfile>()

    //State
    internal val stateRelay = BehaviorRelay.createDefault(CONNECTING_GROCERY_BOX)

    /**
     * Has no initial value. Both refresh handlers push false to it, on success and on error alike.
     */
    private val refreshingRelay: Relay<Boolean> = BehaviorRelay.create<Boolean>()

    /**
     * toAnalyticsParams reads the version from ImplFennoNixSDK.instance directly, not from this
     * field.
     */
    private var sdk: FennoNixSDK = ImplFennoNixSDK.instance
    /**
     * simpleName is nullable, so every use goes through orEmpty.
     */
    private val logTag = FennoNixController::class.simpleName

    /**
     * The bleLogs subscription is held in disposeBag. disposeBag is supplied by the caller, which
     * decides when it is cleared.
     */
    private val connectionDisposables = CompositeDisposable()
    internal val boxManager by lazy { FennoNixStatusCache(disposeBag) }

    /**
     * The result is the analytics event name. The when has no else, so a new BleOperation subtype
     * must get a branch here before this compiles.
     */
    internal fun operationName(operation: BleOperation): String = when (operation) {
        is BleOperation.Connect -> "Connect"
        is BleOperation.Read -> "Read"
        is BleOperation.Write -> "Write"
        is BleOperation.Notify -> "Notify"
        is BleOperation.Disconnect -> "Disconnect"
        is BleOperation.Scan -> "Scan"
        is BleOperation.StopScan -> "StopScan"
    }

    /**
     * None of this, fetchFlag or buildIntent carries data: they give the default empty result, a
     * successful null and no intent.
     */
    override suspend fun fetchText(): Result2<String> {
        return IntentProvider.Defaults.emptyResult()
    }

    override suspend fun fetchFlag(): Result2<Boolean?> {
        return Result2.Success2(null)
    }

    /**
     * For example, a successful Read gives peripheral, char, len as a decimal string, sdkVersion
     * and isError=false. Scan and StopScan get only sdkVersion and isError. A result that is
     * neither Success nor OnError leaves out isError.
     */
    internal fun toAnalyticsParams(operation: FennoNixEvent.BleOperation): Map<String, String> {
        val params: MutableMap<String, String> = when (val op = operation.operation) {
            is BleOperation.Connect -> mutableMapOf("peripheral" to op.peripheral)
            is BleOperation.Disconnect -> mutableMapOf("peripheral" to op.peripheral)
            is BleOperation.Read -> mutableMapOf(
                "peripheral" to op.peripheral,
                "char" to op.char,
                "len" to op.len.toString()
            )

            is BleOperation.Write -> mutableMapOf(
                "peripheral" to op.peripheral,
                "char" to op.char,
                "len" to op.len.toString()
            )

            is BleOperation.Notify -> mutableMapOf(
                "peripheral" to op.peripheral,
                "char" to op.char,
                "len" to op.len.toString()
            )

            else -> mutableMapOf()
        }
        params["sdkVersion"] = ImplFennoNixSDK.instance.version()

        val result = operation.result
        if (result is Success) {
            params["isError"] = false.toString()
        } else if (result is OnError) {
            // A null localizedMessage is recorded as an empty error string.
            val error = (operation.result as OnError<Throwable>).value
            params["isError"] = true.toString()
            params["error"] = error.localizedMessage.orEmpty()
        }

        return params
    }

    override suspend fun buildIntent(context: Context): Intent? {
        return null
    }

    companion object {
        /**
         * The starting value of stateRelay: a view model for a connecting, online FennoNix box.
         */
        internal val CONNECTING_GROCERY_BOX = LockViewViewModel(
            name = "Grocery Box",
            state = LockState.Connecting(),
            status = LockStatus.Online,
            category = Lock.Category.FennoNix
        )
    }

    init {
        // Local keeps its apiUrl, or an empty string when that is null. Any other environment
        // falls back to Staging.
        val environment = when (apiEnv) {
            is Environment.Teflon -> ApiEnv.Teflon
            is Environment.Staging -> ApiEnv.Staging
            is Environment.Production -> ApiEnv.Prod
            is Environment.Local -> ApiEnv.Local(apiEnv.apiUrl.orEmpty())
            else -> ApiEnv.Staging
        }

        // initialize runs before signIn. A missing user id or spid is passed as an empty string.
        sdk.initialize(environment, context.applicationContext)
        sdk.signIn(authPrefManager.getUserId().orEmpty(), authPrefManager.getUserSpid().orEmpty())

        scope.launch {
            // Registers an EventObserver bound to this controller on the user store's stream, from
            // inside the given scope.
            userStore.observe().observeForever(EventObserver(this@FennoNixController))
        }

        // Loads the user's grocery box lock once and publishes it
        userStore.observeProfile(false)
            .subscribeOn(Schedulers.io())
            .filter { it.isPresent }
            .map { it.get() }
            .flatMap { profile -> lockService.getAllLocks(profile.id, profile.selectedHomeId) }
            .flatMapIterable { it }
            .filter { it.device_category is Lock.Category.FennoNix }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    lockRelay.accept(DeliveryEvent(it))
                }
            ).addToBag(disposeBag)

        // The schedule is only logged at debug level. An error is logged and ends this
        // subscription.
        userStore.observeProfile(false)
            .applyIoMainObservable()
            .filter { it.isPresent }
            .map { it.get() }
            .flatMap { profile ->
                scheduleDataSource.getSchedule(profile).toObservable()
            }
            .subscribeBy(onError = {
                Timber.e(it)
            }, onNext = {
                Timber.d(it.toString())
            })
            .addToBag(disposeBag)

        ImplFennoNixSDK.bleLogs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only BleOperation events become analytics records; every other SDK log event
                    // is dropped.
                    if (it is FennoNixEvent.BleOperation) {
                        analyticsTracker.record(
                            operationName(it.operation),
                            toAnalyticsParams(it)
                        )
                    }
                },
                {
                    // An error from bleLogs ends this subscription, so no further operations are
                    // recorded.
                    Timber.tag(logTag.orEmpty()).e(it)
                }
            )
            .addTo(disposeBag)
    }

    internal class RefreshShadowLockError(
        private val controller: FennoNixController,
        private val emitter: CompletableEmitter
    ) :
        (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.tag(controller.logTag.orEmpty()).e(error)
            // refreshingRelay gets false before the emitter fails, so observers see the refresh
            // end first.
            controller.refreshingRelay.accept(false)
            emitter.onError(error)
        }
    }

    internal class RefreshShadowLockComplete(
        private val controller: FennoNixController,
        private val emitter: CompletableEmitter
    ) :
        (Lock) -> Unit {
        override fun invoke(lock: Lock) {
            // Finishing the refresh clears the refreshing flag, then completes the emitter.
            controller.refreshingRelay.accept(false)
            emitter.onComplete()
        }
    }
}
