/*
 * Drives request and reply traffic with one lock over BLE. sendCommand splits a byte message into
 * typed frames written to one characteristic of the FDBF service, and readAllResponses joins the
 * frames notified on another back into one reply. A request runs as sendRequest then readResponse
 * on a deferred session Single, reached through runWithRetry, and mapErrorsOrDefault turns any
 * failure into a default response. ensureSessionForDevice and ensureSessionForAdmin loop over
 * reading a reply and sending back bytes until a session value comes out. start() must run before
 * the relays react to session, connection-state or reason changes.
 */
package app.di

import app.core.DeferredSource as AdminSessionSupplier
import app.core.EncryptedRequest as ArmRequest
import app.core.ServiceBundle as BlobDecryptor
import app.core.BoxStepFunction as BlobKeyWrapper
import app.core.BleRequests as BlobVerifier
import app.core.ConnectFunction
import app.core.ConnectionStepFunction
import app.core.DeviceIdentity
import app.core.DispatchFunction4
import app.core.DisposableController
import app.core.CommandFunction
import app.core.Either
import app.core.TimerSupplier as KeypadSessionSupplier
import app.core.MainThreadGuard
import app.core.Marker
import app.core.OptionalValue
import app.core.ResponseMapper
import app.core.LoadToSingle
import app.core.DfuWorkflowFunction as RetryingSingleFactory
import app.core.RxMapper
import app.core.SecureMessenger
import app.core.SecureSessionDecoder
import app.core.BleService
import app.support.AppSupport
import app.core.ServiceUuid
import app.core.InvitationOrSessionSupplier as SessionSupplier
import app.di.ShortVersion
import app.core.SourceHolder
import app.core.StateConsumer
import app.core.SwitchConsumer
import app.core.SwitchFunction
import app.core.CachedSingleSupplier as UserSessionSupplier

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Supplier

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlin.jvm.internal.Ref

/** * Manages communication with a single device via BLE service and characteristics. */ 
class FirmwareSession(
    @JvmField
    val device: BleDevice,
    @JvmField
    val transport: DeviceIdentity,
    val verifierProvider: () -> BlobVerifier, 
    val decryptorProvider: () -> BlobDecryptor, 
    @JvmField
    val scheduler: Scheduler,
    val marker: Marker,
    @JvmField
    val messenger: SecureMessenger,
    @JvmField
    val decoder: SecureSessionDecoder,
    @JvmField
    val sourceHolder: SourceHolder
) : DisposableController() {

    /**
     * Starts null; mapErrorsOrDefault hands its value at error time to the mapper, and
     * InvalidParamErrorMapper treats null as an unknown version, giving ERROR_UNEXPECTED.
     */
    var shortVersion: ShortVersion? = null

    init {
        Single.defer(SessionSupplier(this, 1) as Supplier<Single<ArmRequest>>)
    }

    /**
     * Single.defer calls the supplier anew for each subscriber, so each subscription gets a
     * freshly built Single; nothing is cached here.
     */
    val keypadSession: Single<ArmRequest.SingleIdRequest> = Single.defer(KeypadSessionSupplier(this, 1) as Supplier<Single<ArmRequest.SingleIdRequest>>)

    /**
     * Deferred the same way with AdminSessionSupplier and 0; ensureAdminSessionForKeypad builds
     * one with 1 instead.
     */
    val adminSession: Single<ArmRequest.SingleIdRequest> = Single.defer(AdminSessionSupplier(this, 0) as Supplier<Single<ArmRequest.SingleIdRequest>>)

    /**
     * The dual-ID session that startDfu subscribes to after its connection steps.
     */
    val userSession: Single<ArmRequest.DualIdRequest> = Single.defer(UserSessionSupplier(this) as Supplier<Single<ArmRequest.DualIdRequest>>)

    /**
     * Starts at EMPTY, so a subscriber first receives the current value. Being a var, replacing it
     * after start() leaves that subscription on the old relay.
     */
    @JvmField
    var sessionRelay: BehaviorRelay<OptionalValue<Pair<Long, ArmRequest>>> =
        BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Pair<Long, ArmRequest>>)
    /**
     * Input of the third pipeline in start(); a PublishRelay keeps nothing, so values sent before
     * start() are lost.
     */
    @JvmField
    val stringRelay: PublishRelay<String> = PublishRelay.create()
    /**
     * Like the other PublishRelays below, it replays nothing to late subscribers.
     */
    @JvmField
    val timeRelay: PublishRelay<Pair<Long, Long>> = PublishRelay.create()
    @JvmField
    val durationRelay: PublishRelay<Pair<Long, Long>> = PublishRelay.create()
    val intervalRelay: PublishRelay<Pair<Long, Long>> = PublishRelay.create()
    @JvmField
    val errorRelay: PublishRelay<Pair<Long, String>> = PublishRelay.create()
    @JvmField
    val typeRelay: PublishRelay<Pair<Long, UserRole2>> = PublishRelay.create()
    /**
     * Starts at 1; atomic, so it can be advanced from several threads without a lock.
     */
    @JvmField
    val requestIdCounter: AtomicInteger = AtomicInteger(1)
    @JvmField
    val timeCounter: AtomicLong = AtomicLong(0)

    companion object {
        // One shared instance: readResponse retries only on this exact object (===), so any other
        // Error, even with the same message, still fails the read.
        @JvmField
        val RETRY_ERROR = Error("Try to read next response, because of request ID.")

        // After the completable, one whole reply goes through SwitchFunction with 9. Either.First
        // carries bytes that sendCommand writes before the loop reads again; Either.Second ends it
        // with the DualIdRequest. Each round is one write followed by one read.
        @JvmStatic
        fun ensureSessionForDevice(
            completable: Completable, session: FirmwareSession, decryptor: BlobDecryptor
        ): Single<ArmRequest.DualIdRequest> =
            completable.andThen(session.readAllResponses())
                .flatMap(SwitchFunction(decryptor, 9) as Function<ByteArray, Single<Either<*, *>>>)
                .flatMap { next ->
                    if (next is Either.First<*>) ensureSessionForDevice(session.sendCommand(next.value as ByteArray), session, decryptor)
                    else Single.just((next as Either.Second<*>).value as ArmRequest.DualIdRequest)
                }

        // Same read-then-switch start as ensureSessionForAdmin, with 10, but the Either goes to
        // CommandFunction instead of an inline branch.
        @JvmStatic
        fun ensureSessionForKeypad(
            completable: Completable, session: FirmwareSession, verifier: BlobVerifier
        ): Single<ArmRequest.SingleIdRequest> = completable.andThen(session.readAllResponses())
            .flatMap(SwitchFunction(verifier, 10) as Function<ByteArray, Single<Either<*, *>>>)
            .flatMap(CommandFunction(session, verifier, 0) as Function<Either<*, *>, Single<ArmRequest.SingleIdRequest>>)

        // Like ensureSessionForDevice but with the verifier and 10, ending in a SingleIdRequest;
        // Either.First again sends its bytes and recurses.
        @JvmStatic
        fun ensureSessionForAdmin(
            completable: Completable,
            session: FirmwareSession,
            verifier: BlobVerifier
        ): Single<ArmRequest.SingleIdRequest> = completable.andThen(session.readAllResponses())
            .flatMap(SwitchFunction(verifier, 10) as Function<ByteArray, Single<Either<*, *>>>)
            .flatMap { next ->
                if (next is Either.First<*>) ensureSessionForAdmin(session.sendCommand(next.value as ByteArray), session, verifier)
                else Single.just((next as Either.Second<*>).value as ArmRequest.SingleIdRequest)
            }

        // Same read and switch as ensureSessionForKeypad; here the Either goes to
        // DispatchFunction4.
        @JvmStatic
        fun ensureSessionForUser(
            completable: Completable, 
            session: FirmwareSession, 
            verifier: BlobVerifier 
        ): Single<ArmRequest.SingleIdRequest> = completable.andThen(session.readAllResponses())
            .flatMap(SwitchFunction(verifier, 10) as Function<ByteArray, Single<Either<*, *>>>)
            .flatMap(DispatchFunction4(session, verifier, 0) as Function<Either<*, *>, Single<ArmRequest.SingleIdRequest>>)
    }

    /**
     * Each of the three subscriptions goes through addDisposable; none exists until this runs.
     */
    override fun start() {
        super.start()

        // buffer(2, 1) makes overlapping windows of distinct values: A, B, C give [A, B], then [B,
        // C]. OPTIONAL_PAIR_MERGE turns each into a Pair, and only pairs whose first component is
        // present reach SwitchConsumer.
        addDisposable(sessionRelay.distinctUntilChanged().buffer(2, 1)
                .map(RxMapper.OPTIONAL_PAIR_MERGE)
                .filter { ((it as Pair<*, *>).first as OptionalValue<*>).isPresent }
                .subscribe (SwitchConsumer(this, 4)))

        // skip(1) drops the first distinct connection state, so only later changes reach the consumer.
        addDisposable(device.stateRelay.distinctUntilChanged()
                .skip(1).subscribe(StateConsumer(this, 0)))

        // LATEST keeps only the newest reason while a step is still running, and
        // concatMapCompletable runs the steps one at a time.
        // A disconnect reason acts only while the lock is connected.
        addDisposable(stringRelay.withLatestFrom(device.stateRelay.distinctUntilChanged(), ::Pair)
            .filter { it.second == ConnectionState3.CONNECTED }
            .map { it.first }
            .toFlowable(BackpressureStrategy.LATEST)
            .concatMapCompletable(ConnectionStepFunction(this, 0) as Function<String, Completable>)
            .subscribe())
    }

    /**
     * Writes go to ServiceUuid11 of the FDBF service, while readAllResponses listens on
     * ServiceUuid12 of the same service.
     */
    fun sendCommand(bs: ByteArray): Completable {
        val serviceUuid = BleService.FdbfService.serviceUuid
        val characteristicUuid = ServiceUuid.ServiceUuid11.uuid
        // The frames as FragmentDecoder reads the lock's back: a type byte, then at most 120 of the
        // message's bytes (109 a whole message, else 42 the first part, 23 the next, 54 the last).
        val fragments = sequence {
            if (bs.size <= 120) yield(byteArrayOf(109) + bs)
            else for (start in bs.indices step 120) {
                val end = minOf(start + 120, bs.size)
                // A 250-byte message gives 42 with bytes 0-119, 23 with 120-239 and 54 with
                // 240-249. A 240-byte one gives only 42 then 54, and an empty array gives a lone
                // 109 frame.
                val type: Byte = if (start == 0) 42 else if (end == bs.size) 54 else 23
                yield(byteArrayOf(type) + bs.copyOfRange(start, end))
            }
        }
        // Waits for the first present services map; a missing service or characteristic becomes an
        // empty OptionalValue, and ConnectFunction gets either case along with the frames.
        return device.servicesRelay.unwrapPresent().firstOrError()
            .map { OptionalValue.ofNullable(it[serviceUuid]?.getCharacteristic(characteristicUuid)) as OptionalValue<BluetoothGattCharacteristic> }
            .flatMapCompletable(ConnectFunction(fragments, device, characteristicUuid, 0) as Function<OptionalValue<BluetoothGattCharacteristic>, Completable>)
    }

    /**
     * Below V2_7, only awaitConnectionCycle(device) precedes the user session; the start request
     * then runs through runWithRetry.
     */
    fun startDfu(request: StartDfuRequest, version: ShortVersion): Single<StartDfuResponse> {
        var completable: Completable = awaitConnectionCycle(device)
        // From V2_7 on, a settled connection state is awaited and the lock connected if it is not
        // (SwitchFunction 13), and only then does the connection cycle run.
        if (AppSupport.compareSortKeys(version, ShortVersion.V2_7) >= 0) {
            completable = device.stateRelay.distinctUntilChanged()
                .filter { it == ConnectionState3.CONNECTED || it == ConnectionState3.DISCONNECTED }
                .firstOrError()
                .flatMapCompletable(SwitchFunction(device, 13) as Function<ConnectionState3, Completable>)
                .andThen(completable)
        }
        // Same send-then-read shape as the step classes: FormatStartDfuFunction builds the bytes,
        // and StartDfuResponseParserFunction reads the reply for requestId.
        val startFn = object : Function2<Single<ArmRequest.DualIdRequest>, Int, Single<StartDfuResponse>> {
            override fun invoke(
                single: Single<ArmRequest.DualIdRequest>,
                requestId: Int
            ): Single<StartDfuResponse> {
                return readResponse(
                    sendRequest(single, request, requestId, FormatStartDfuFunction(messenger)),
                    requestId,
                    StartDfuResponseParserFunction(decoder)
                )
            }
        }
        // The response is emitted only after device.disconnect() completes; a failed disconnect
        // also ends as UnexpectedStartDfuError.
        val responseMapper = runWithRetry(completable.andThen(userSession), startFn).flatMap { device.disconnect().toSingleDefault(it) }
        return mapErrorsOrDefault(responseMapper, UnexpectedStartDfuError, "startDfu")
    }

    /**
     * Only the read is retried, inside flatMap, so the session Single is subscribed once. Each
     * retry resubscribes readAllResponses and takes the next whole reply.
     */
    fun <TResponse : Any, TSession : ArmRequest> readResponse(
        single: Single<TSession>,
        i: Int, parser: Function3<Int, ByteArray, TSession, TResponse?>
    ): Single<TResponse> =
        // The reply to an earlier request ID reads as null: the next reply is read.
        single.flatMap { session -> readAllResponses().flatMap(LoadToSingle(parser, i, session) as Function<ByteArray, Single<TResponse>>).retry(Predicate { it === RETRY_ERROR }) }

    /**
     * Waits for the session, then hands it, the step and this session to RetryingSingleFactory
     * with 2, whose Single supplies the response.
     */
    fun <TResponse : Any, TSession : ArmRequest> runWithRetry(
        single: Single<TSession>,
        step: Function2<Single<TSession>, Int, Single<TResponse>>
    ): Single<TResponse> =
        single.flatMap(RetryingSingleFactory(this, step, 2) as Function<TSession, Single<TResponse>>)

    // Maps errors to a default response.
    fun <TResponse : Any> mapErrorsOrDefault(
        single: Single<TResponse>,
        mapper: Function2<Throwable, ShortVersion?, TResponse>,
        exceptionLabel: String
    ): Single<TResponse> {
        // After onErrorReturn, subscribers never see onError. shortVersion is read when the error
        // happens, not when the chain is built.
        val mapped = single.onErrorReturn { error ->
            timber.log.Timber.tag("deviceComms").e(error, exceptionLabel)
            mapper.invoke(error, shortVersion)
        }
        val looper: Looper = MainThreadGuard.mainLooper
        return mapped
    }

    /**
     * BlobKeyWrapper gets the formatter, request and ID; the result is again a session Single,
     * which lets readResponse chain on it.
     */
    fun <TRequest : Any?, TSession : ArmRequest> sendRequest(
        single: Single<TSession>,
        request: TRequest,
        i: Int,
        formatter: Function3<TRequest, Int, TSession, Single<ByteArray>>
    ): Single<TSession> =
        single.flatMap(BlobKeyWrapper(formatter, request, i, this, 0) as Function<TSession, Single<TSession>>)

    /**
     * Builds a new deferred Single on each call. The second log prints the Single object, since
     * nothing has subscribed yet.
     */
    fun ensureAdminSessionForKeypad(): Single<ArmRequest.SingleIdRequest> {
        timber.log.Timber.tag("deviceComms").d("ensureAdminSessionForKeypad")
        val single: Single<ArmRequest.SingleIdRequest> = Single.defer(AdminSessionSupplier(this, 1) as Supplier<Single<ArmRequest.SingleIdRequest>>)
        timber.log.Timber.tag("deviceComms").d("session $single")
        return single
    }

    /**
     * Each call gets its own Ref and FragmentDecoder, so decoder state never carries over between
     * replies. takeUntil also emits the final frame; frames of 120, 120 and 10 bytes join into
     * 250.
     */
    fun readAllResponses(): Single<ByteArray> {
        val ref = Ref.ObjectRef<Byte?>()
        val fragmentDecoder = FragmentDecoder(ref)
        // The reply's frames up to its last (the decoder's flag false), joined in order.
        return observeCharacteristic(
            device,
            BleService.FdbfService.serviceUuid,
            ServiceUuid.ServiceUuid12.uuid
        )
            .map(fragmentDecoder)
            .takeUntil { !it.second }
            .map { PairFirstAccessor(it) as ByteArray }
            .toList()
            .map { parts -> parts.fold(ByteArray(0)) { all, part -> all + part } }
    }
}
