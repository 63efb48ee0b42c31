/*
 * Keeps the current account (UserProfile2) in a relay and keeps it in step with the stored account
 * and the server. start() must run first: it connects the state stream and wires every
 * subscription. Connectivity and refreshRelay signals, gated on being online and throttled, fetch
 * the account. A fetch ends in one of three ways: its error goes to eventRelay, its account goes
 * to accountRelay, or its account is applied. accountRelay combined with stored locations unowns
 * devices that no location holds, then forces a refresh.
 */
package app.di

import app.accounts.AccountHandling
import app.core.AccountHolder
import app.core.BatchFunction
import app.core.CombineLatestFunction2
import app.core.DeviceStateSession
import app.core.DeviceStatusHolder
import app.core.DisposableController
import app.core.InvitationListPresenter
import app.core.OptionalValue
import app.core.RetryingRequest
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.UnownDeviceRequest
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.UUID
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class DeviceRepository(
    val session: AccountHolder,
    val authProvider: RetryingRequest,
    val connectivity: Observable<Boolean>,
    val store: RelayStore,
    val scheduler: Scheduler,
    val deviceStorage: InvitationListPresenter,
    val preferences: NetworkStatusMonitor,
    val keyStore: DeviceStateSession,
    val settings: DeviceStatusHolder,
) : DisposableController() {

    /**
     * Created with EMPTY as its default, so value is never null; the value!! reads rely on this.
     */
    val stateRelay: BehaviorRelay<OptionalValue<UserProfile2>>
    val stateObservable: ConnectableObservable<OptionalValue<UserProfile2>>
    /**
     * Carries whether a refresh is forced: false from connectivity and createClearCompletable,
     * true after devices were unowned.
     */
    val refreshRelay = PublishRelay.create<Boolean>()
    val eventRelay = PublishRelay.create<AccountResult.AccountError>()

    init {
        val nullValue = OptionalValue.EMPTY
        stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<UserProfile2>)
        // A ConnectableObservable emits nothing until start() connects it.
        stateObservable = stateRelay.publishOnReplay(scheduler)
    }

    /**
     * Receives fetched accounts that are not applied because the state's account is active and the
     * refresh was not forced.
     */
    val accountRelay = PublishRelay.create<Account>()

    override fun start() {
        super.start()
        addDisposable(stateObservable.connect())

        // The stored account seeds the state once; the state's later accounts are stored.
        val accountEvents = session.account.map(AccountToClientMapper).toOptional()
            .flatMapObservable { stored ->
                if (stored.present && !stateRelay.value!!.present) {
                    stateRelay.accept(stored)
                    // skip(1) drops the value the BehaviorRelay replays on subscribe, so the
                    // account just read is not written back.
                    stateRelay.skip(1)
                } else stateRelay
            }.unwrapPresent()
        addDisposable(accountEvents.subscribe { session.account.observe(AccountToDatabase(it)) })

        // Each time connectivity turns true, a non-forced refresh is signalled.
        val refreshSignals = connectivity.filter { it }.map { false }
        addDisposable(refreshSignals.subscribe(refreshRelay))

        // switchMapSingle: a newer refresh signal cancels the Single still running for the
        // previous one.
        // Each signal waits until the phone is online, then passes its flag on.
        val switchMapSingle = refreshRelay.switchMapSingle { flag ->
            preferences.isOnline.filter { it }.firstOrError().map { flag }
        }
        // Passes at most one flag per 5 seconds: signals at 0s, 1s and 2s pass the first at once
        // and the 2s one at 5s.
        val throttledRefresh = switchMapSingle.throttleLatest(5L, TimeUnit.SECONDS, scheduler)

        val observable1 = authProvider.fetchWithTimeoutAndFallback<AccountResult>(
            authProvider.api.getAccount().flatMap(AccountHandling::toAccountResult),
            ErrorResultMapper5,
            "getAccount",
        ).toObservable()
        val map = stateObservable.map(StateMapper())
        // Whether the current account is active; no account or a null active flag gives false.
        val activeAccounts = map.map { it.value as Boolean? ?: false }
        val combineFunction = CombineLatestFunction2<Any, Any>(observable1, activeAccounts)
        // Each throttled flag becomes a Triple of forced flag, fetch result and active state, as
        // the cast states; a new flag drops an unfinished fetch.
        val refreshedAccounts = throttledRefresh.switchMapSingle(combineFunction as Function<Boolean, Single<Triple<Boolean, AccountResult, Boolean>>>)
        // Example: (false, ok, true) goes to accountRelay, while (true, ok, true) and (false, ok,
        // false) are applied.
        addDisposable(refreshedAccounts.subscribe { (forced, result, dirty) ->
            if (result.error != null) {
                eventRelay.accept(result.error)
            } else if (dirty && !forced) {
                accountRelay.accept(result.account!!)
            } else {
                AccountHandling.applyAccount(this, result.account!!)
            }
        })

        // Reruns when the fetched account or the stored locations change; a newer pair cancels a
        // running unown batch.
        val adminResults = Observables.combineLatest(accountRelay, store.state.unwrapPresent())
            .switchMapSingle { (account, locations) ->
                // The account's devices that no known location holds are unowned on the server.
                val knownIds = locations.locations.flatMap { it.keys }.map { it.deviceUuid }
                val unownedIds = account.locations.flatMap { location ->
                    location.devices.map { it.deviceUuid }.filter { it !in knownIds }
                }
                // Each unowned id goes to UnownDeviceAction through BatchFunction with 2.
                Single.just(unownedIds).flatMap(BatchFunction(2, UnownDeviceAction(this)) as Function<List<UUID>, Single<List<InviteResult>>>)
            }
        // Once devices were unowned, the account is fetched again and applied as the server has it.
        addDisposable(adminResults.subscribe { if (it.isNotEmpty()) refreshRelay.accept(true) })
    }

    /**
     * endDate is read before the refresh is signalled, so the completable waits for an account
     * newer than the one held now. The returned function builds the Completable only when it is
     * invoked.
     */
    fun createClearCompletable(): () -> Completable {
        val lastHandshakeTime = stateRelay.value!!.value?.endDate
        refreshRelay.accept(false)
        return {
            val endDate = lastHandshakeTime
            // Completes once a newer account ends the stream. ignoreElements discards the
            // state values themselves.
            stateObservable.takeUntil {
                // Ends once the state holds an account fetched after endDate.
                val fetchedAt = it.value?.endDate
                // A fetchedAt equal to endDate does not end the stream, since after is strict.
                // With no account held before, the first account with any endDate ends it.
                fetchedAt != null && (endDate == null || fetchedAt.after(endDate))
            }.ignoreElements()
        }
    }

    /**
     * Gives the account's active flag, or EMPTY when there is no account or active is null.
     */
    class StateMapper : Function<OptionalValue<UserProfile2>, OptionalValue<*>> {

        override fun apply(accountOpt: OptionalValue<UserProfile2>): OptionalValue<*> =
            if (accountOpt.present) {
                val nullValue = OptionalValue.EMPTY
                val clientAccount = accountOpt.value as UserProfile2
                val activeAccount = clientAccount.active
                OptionalValue.ofNullable(activeAccount)
            } else {
                val nullValue = OptionalValue.EMPTY
                OptionalValue.EMPTY
            }
    }

    /**
     * Sends one unownDevice request for a single device with an empty byte array. HTTP 200 gives
     * InviteResult(null, null, 3) and any other code an HttpException; both go to
     * fetchWithTimeoutAndFallback with UnexpectedErrorMapper2.
     */
    class UnownDeviceAction(
        val repository: DeviceRepository,
    ) : (UUID) -> Any {
        override fun invoke(unownDeviceId: UUID): Any {
            val item = UnownDeviceRequest.UnownItem(unownDeviceId, ByteArray(0))
            val singletonListOf = listOf(item)
            val unownDeviceRequest = UnownDeviceRequest(singletonListOf)
            val requests = repository.authProvider
            val unownCall = requests.api.unownDevice(unownDeviceRequest)
            val mappedCall = unownCall.flatMap { response ->
                if (response.code() == 200) Single.just(InviteResult(null, null, 3))
                else Single.error(HttpException(response))
            }
            return requests.fetchWithTimeoutAndFallback(
                mappedCall,
                UnexpectedErrorMapper2,
                "unownDevice",
            )
        }
    }
}
