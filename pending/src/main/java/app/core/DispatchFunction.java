/*
 * Implements one RxJava Function that stands in for many separate mapping steps, chosen per
 * instance by an integer opcode and a captured context object. Each apply call casts the captured
 * object and the incoming value to the types its branch expects, then returns a plain value, a
 * Pair, or a new Single, Maybe or Observable to be flattened further down the chain. The branches
 * cover device session commands, server account and advertisement calls, downloading and unpacking
 * a firmware package, sign-in and delivery lookups, and delegation to static helpers. An instance
 * holds only its two final fields, so calls do not depend on each other, and every throwable,
 * checked or not, leaves apply unchanged.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountResult;
import app.di.Advertisement;
import app.di.BatteryLevel2;
import app.di.DeviceType;
import app.di.CommandType;
import app.di.ConfigureBleForDfuResponse;
import app.di.DeviceController;
import app.di.DeviceBoltViewModel;
import app.di.DeviceConnectionViewModel;
import app.di.DeviceRepository;
import app.di.DeviceStreamsKt;
import app.di.DfuResult2;
import app.di.TokenResult;
import app.di.ErrorResultMapper;
import app.di.ErrorResultMapper5;
import app.di.FileInfo;
import app.di.FileOperationResult;
import app.di.FirmwareSession;
import app.di.Locations2;
import app.di.LockModel;
import app.di.ProvisionStatus;
import app.di.RelayStore;
import app.di.RetryDelayLogger;
import app.di.SyncTimeResponse;
import app.di.RxOperators;
import app.di.ShortVersion;
import app.di.SingleMappingLambda;
import app.di.DeviceInfoViewModel;
import app.di.TakeUntilCompletable;
import app.di.UnexpectedErrorMapper5;
import app.di.UnexpectedErrorMapper6;
import app.di.UnlockMethod2;
import app.di.UserProfile2;

import app.fennonix.LockViewViewModel;
import app.fennonix.ProfilePairMapper;
import app.inhome.UserService;
import app.inhome.cells.DeliveryPairMapper;
import app.ui2.LoadState;

import analytics.AnalyticsEvent;

import app.events.DeliveryEvent;


import co.evmeto.client.task.DownloadKeypadDfuFromServer;
import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.data.CreateServiceAccountRequest;
import co.evmeto.network.server.data.GetDFUPackageForKeypadRequest;
import co.evmeto.network.server.data.GetServiceAccountPasswordRequest;
import co.evmeto.network.server.data.UploadAdvertisementRequest;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.uber.rxcentralble.Irrelevant;
import com.miroro.inhome.authentication.LoginWithWalmartViewModel;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;
import com.miroro.inhome.lock.grocery_box.FennoNixController;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.crypto.InHomeCertificate;
import com.miroro.inhomekit.crypto.InHomePrivateKey;
import com.miroro.inhomekit.fennonix.BatteryLevel;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.io.FileWalkDirection;

import retrofit2.HttpException;

/**
 * A mismatch between the opcode and the captured or input type shows up only at run time, as a
 * ClassCastException thrown out of apply.
 */
public final class DispatchFunction implements Function {
    /**
     * Selects the branch in apply: 0 through 23 each have their own case, and every other value,
     * negative ones included, goes to the default branch, which expects a ProvisioningTask and a
     * certificate.
     */
    public final int opcode;
    /**
     * The per-branch context, such as a view model, controller, request or enum value; its
     * required type depends entirely on the opcode.
     */
    public final Object captured;

    /**
     * The arguments come in the order (captured, opcode), the reverse of the field declarations,
     * so swapping them at a call site would not compile only because one is an int.
     */
    public DispatchFunction(Object captured, int opcode) {
        this.opcode = opcode;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object _x) throws IOException {
        try {
            int _op = opcode;
            switch (_op) {
                case 0: {
                    RelayStore relayStore = (RelayStore) captured;
                    OptionalValue<Locations2> optional = (OptionalValue<Locations2>) _x;
                    // Only a present value whose relay still holds an empty one is stored. Any
                    // other input returns the relay as is, and the BehaviorRelay then replays its
                    // current value to the new subscriber.
                    if (optional.present) {
                        OptionalValue<Locations2> last = relayStore.getStateRelay().getValue();
                        // The relay must already hold a value, even an empty OptionalValue; a
                        // relay that was never seeded fails here with a NullPointerException.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(last);
                        if (!last.present) {
                            Object present = optional.value;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(present);
                            Locations2 value = (Locations2) present;
                            BehaviorRelay stateRelay = relayStore.getStateRelay();
                            OptionalValue empty = OptionalValue.EMPTY;
                            stateRelay.accept(new OptionalValue<>(value));
                            new TakeUntilCompletable(relayStore, value);
                            // The relay now holds the value just accepted, and a BehaviorRelay
                            // replays it on subscribe, so skip(1) keeps that value from reaching
                            // the new subscriber a second time.
                            return relayStore.getStateRelay().skip(1L);
                        }
                    }
                    return relayStore.getStateRelay();
                }
                case 1: {
                    DeviceBoltViewModel boltViewModel = (DeviceBoltViewModel) captured;
                    Pair pair = (Pair) _x;
                    // The pair must hold a Number first and a Number second; the first is widened
                    // to long and the second narrowed to int before they are captured by the fetch
                    // step.
                    long oid = ((Number) pair.getFirst()).longValue();
                    int noise = ((Number) pair.getSecond()).intValue();
                    // Both sources are reduced to their first item with firstOrError, so the zip
                    // emits at most once and fails if either stream completes without an item or
                    // errors.
                    Observable observable = Single.zip(
                            boltViewModel.bleManager.gateway.device.connectTimes.firstOrError(),
                            boltViewModel.bleManager.gateway.device.disconnectReasonRelay
                                    .firstOrError()
                                    .flatMap(new LocationRangeMapper(boltViewModel, 1)),
                            Pair::new
                    )
                            .flatMap(new PassFetchFunction(
                                    boltViewModel,
                                    oid,
                                    noise
                            ))
                            .toObservable();
                    DeviceInfoViewModel statusTracker = boltViewModel.statusTracker;
                    Objects.requireNonNull(statusTracker);
                    // Each emission is handed to the status tracker's consumer before being
                    // replaced by the unit value, so subscribers learn only that the step ran and
                    // get none of its data.
                    return observable
                            .doOnNext(new DispatchConsumer3(statusTracker, 3))
                            .map(ResponseMapper.toUnit);
                }
                case 2: {
                    PairingController.ResultCallback cb = (PairingController.ResultCallback) captured;
                    Throwable e = (Throwable) _x;
                    // The error is handed to the callback as a Failed result instead of travelling
                    // on; the empty Maybe that follows lets the surrounding stream finish without
                    // a value.
                    cb.callback.invoke(new ZalveRenResult.Failed(e));
                    return Maybe.empty();
                }
                case 3: {
                    CombinedStateController owner = (CombinedStateController) captured;
                    Boolean attestationSucceeded = (Boolean) _x;
                    DeviceController holder = owner.store;
                    SyncTimeRequest time = SyncTimeRequest.INSTANCE;
                    FirmwareSession gateway = holder.gateway;
                    // The time sync first waits for a connection cycle and then for a user
                    // session. The retry wrapper runs the mapped command, and any failure is
                    // turned into a result by ErrorResultMapper under the label syncTime.
                    Single syncTime = gateway.mapErrorsOrDefault(
                            gateway.runWithRetry(
                                    DeviceStreamsKt.awaitConnectionCycle(gateway.device)
                                            .andThen(gateway.getUserSession()),
                                    new SingleMappingLambda(gateway, time)
                            ),
                            ErrorResultMapper.INSTANCE, "syncTime"
                    );
                    // Registers the sync Single with the state observer using the arguments 1 and
                    // false; the tracked Single, not the raw one, is what goes to the command
                    // gate.
                    Single retried = holder.stateObserver.trackSubscription(syncTime, 1, false);
                    CommandType commandType = CommandType.SYNC_TIME;
                    // The queue's answer: a success passes, an error type fails the attempt.
                    return rxext.SingleTimeouts.timeout(
                            holder.interactor.gate(retried, commandType).flatMap(response -> ((SyncTimeResponse) response).errorType == null
                                    ? Single.just(response) : Single.error(new Error("syncTime: " + ((SyncTimeResponse) response).errorType))),
                            5, TimeUnit.SECONDS, owner.scheduler,
                            new RetryDelayLogger(owner)
                    );
                }
                case 4: {
                    DeviceAccountManager manager = (DeviceAccountManager) captured;
                    DeviceAccountManager.AccountRequest request = (DeviceAccountManager.AccountRequest) _x;
                    AccountRecoveryApi service = manager.service;
                    // Only the first PersonName field is filled, with the alias; the other four
                    // name parts are sent as null.
                    CreateServiceAccountRequest accountRequest = new CreateServiceAccountRequest(
                            request.accountId,
                            new Account.PersonName(request.alias, null, null, null, null),
                            LockModel.FRANKLIN
                    );
                    // The dispose action and the final mapping both get the original request, so a
                    // caller that disposes early still has its request handled by ActionRunner2
                    // under kind 5.
                    return service
                            .applyTimeoutAndFallback(
                                    service.gateway.createServiceAccount(accountRequest)
                                            .flatMap((Function) ValueMapper.UUID_RESPONSE_SINGLE),
                                    UnexpectedErrorMapper6.INSTANCE, "createServiceAccount"
                            )
                            .doOnDispose(new ActionRunner2(request, 5))
                            .map(new SwitchFunction(request, 5));
                }
                case 5: {
                    Object first = captured;
                    // Pairs the captured object as first with the incoming value as second; opcode
                    // 19 builds its pair in the opposite order.
                    return new Pair<>(first, _x);
                }
                case 6: {
                    DeviceConnectionViewModel vm = (DeviceConnectionViewModel) captured;
                    DeviceConnectionViewModel.ResultCallback cb = (DeviceConnectionViewModel.ResultCallback) _x;
                    // The cast requires getState to return a ConnectableObservable. Only the first
                    // state is taken, so the result is a one-shot snapshot rather than a
                    // subscription to later changes.
                    return ((ConnectableObservable) vm.getState())
                            .firstOrError()
                            .doOnDispose(new ActionRunner2(cb, 6))
                            .map(new SwitchFunction(cb, 6));
                }
                case 7: {
                    FirmwareSession manager = (FirmwareSession) captured;
                    Throwable error = (Throwable) _x;
                    Error retryError = FirmwareSession.RETRY_ERROR;
                    String message = error.getMessage();
                    Single<ConfigureBleForDfuResponse> result;

                    // A null message compares as null against TRUE and so counts as a real error;
                    // only a message containing InvalidParam is let through.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(message == null ? null : Boolean.valueOf(message.contains("InvalidParam")), Boolean.TRUE)) {
                        timber.log.Timber.tag("deviceComms").w("[" + manager.device.deviceName + "] Ignoring error: " + error.getMessage());
                        // The ignored error is replaced by a ConfigureBleForDfuResponse built with
                        // 1, so the caller goes on as if the configuration had succeeded.
                        result = Single.just(new ConfigureBleForDfuResponse(1));
                    } else {
                        // Every other error is returned unchanged, so the caller's own error
                        // handling or retry still sees it.
                        result = Single.error(error);
                    }
                    return result;
                }
                case 8: {
                    CommandQueueHolder holder = (CommandQueueHolder) captured;
                    CommandQueueHolder.PendingCommand command = (CommandQueueHolder.PendingCommand) _x;
                    AccountRecoveryApi source = holder.source;
                    String accountId = command.name;
                    // The partner's JWT is the call's argument and the user id the request body's,
                    // as CommandQueueHolder sends them. The model is always FRANKLIN.
                    GetServiceAccountPasswordRequest passwordRequest = new GetServiceAccountPasswordRequest(
                            UUID.fromString(command.token),
                            LockModel.FRANKLIN
                    );
                    // A 200 response yields a TokenResult carrying the password; any other code
                    // becomes an HttpException. The fallback lambda shown here ignores the error
                    // it gets and always yields a TokenResult of type ERROR_UNEXPECTED. A token
                    // that is not a valid UUID string fails earlier, inside apply, with an
                    // IllegalArgumentException.
                    return source.applyTimeoutAndFallback(
                                    source.gateway.getServiceAccountPassword(accountId, passwordRequest)
                                            .flatMap(response -> response.code() == 200 ? Single.just(new TokenResult(response.body().getPassword(), null, 2)) : Single.<TokenResult>error(new HttpException(response))),
                                    error -> new TokenResult(null, TokenResult.TokenErrorType.ERROR_UNEXPECTED, 1), "getServiceAccountPassword"
                            )
                            .doOnDispose(new ActionRunner2(command, 7))
                            .flatMap((Function) new DispatchFunction4(holder, command, 1))
                            .map(new DeviceSwitchFunction(command, 12));
                }
                case 9: {
                    GetDFUPackageForKeypadRequest request = (GetDFUPackageForKeypadRequest) captured;
                    retrofit2.Response apiResult = (retrofit2.Response) _x;
                    // Only status 200 writes a file; every other code, including other 2xx codes,
                    // returns an HttpException built from the response.
                    if (apiResult.code() == 200) {
                        okhttp3.ResponseBody body = (okhttp3.ResponseBody) apiResult.body();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(body);
                        // The body's source is opened once and closed on every path below: after a
                        // successful copy, or in the finally block together with the failure that
                        // ended the copy.
                        okio.BufferedSource data = body.source();
                        Throwable throwable;
                        // copy the response body into the package file, closing sink and source like Kotlin's use
                        copy:
                        {
                            okio.BufferedSink sink;
                            // If the package file is null or cannot be opened, no sink exists to
                            // close, so control jumps straight to the source cleanup with that
                            // error.
                            try {
                                File packageFile = request.getPackageFile();
                                kotlin.jvm.internal.Intrinsics.checkNotNull(packageFile);
                                // Passing false opens the file without append, so any earlier
                                // package at that path is overwritten rather than extended.
                                sink = okio.Okio.buffer(okio.Okio.sink(packageFile, false));
                            } catch (Throwable openError) {
                                throwable = openError;
                                break copy;
                            }
                            try {
                                // writeAll drains the whole response body into the file in one
                                // call, so the body's size sets how long this mapping step blocks.
                                sink.writeAll(data);
                            } catch (Throwable writeError) {
                                // On a write failure the sink is closed with that failure
                                // attached, then the failure is rethrown and caught as closeError,
                                // so throwable always ends up holding the write error or whatever
                                // the close threw.
                                try {
                                    kotlin.io.CloseableKt.closeFinally(sink, writeError);
                                    throw writeError;
                                } catch (Throwable closeError) {
                                    throwable = closeError;
                                    break copy;
                                }
                            }
                            // Closing the sink on the success path flushes the buffer; a failure
                            // here is treated like a write failure and still closes the source.
                            try {
                                kotlin.io.CloseableKt.closeFinally(sink, null);
                            } catch (Throwable closeError) {
                                throwable = closeError;
                                break copy;
                            }
                            // Reached only when the write and the sink close both succeeded; a
                            // failure while closing the source here is not caught in this block
                            // and goes straight to the outer catch.
                            kotlin.io.CloseableKt.closeFinally(data, null);
                            // The result points at the written file with no error, and the flag
                            // value 2 is used alongside it.
                            return Single.just(new FileOperationResult(request.getPackageFile(), null, 2));
                        }
                        // A failed copy is thrown out of apply rather than returned as an error
                        // Single, after finally closes the source with the failure attached.
                        try {
                            throw throwable;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(data, throwable);
                        }
                    }
                    return Single.error(new HttpException(apiResult));
                }
                case 10: {
                    DeviceRepository repo = (DeviceRepository) captured;
                    OptionalValue<UserProfile2> profileOpt = (OptionalValue<UserProfile2>) _x;
                    UserProfile2 profile = profileOpt.value;
                    Single cached = null;
                    // A profile already present short-circuits the lookup, so no race is started
                    // and no refresh is requested.
                    if (profile != null) {
                        cached = Single.just(new Either.First<>(profile));
                    }
                    // ambArray subscribes to both sources and keeps only the one that emits first.
                    // A present state wins as First and an event from the event relay wins as
                    // Second, and the loser is disposed.
                    return cached == null
                            ? Single.ambArray(
                                    RxOperators.unwrapPresent(repo.getStateObservable()).firstOrError().map(Either.First::new),
                                    repo.getEventRelay().firstOrError().map(Either.Second::new)
                            // The race starts with a refresh of the account (ListEmptyConsumer 1, in no file: a
                            // reading), as the repository's own wait for a newer account starts with one.
                            ).doOnSubscribe(disposable -> repo.getRefreshRelay().accept(false)) : cached;
                }
                case 11: {
                    RelayController relayController = (RelayController) captured;
                    RelayController.ResultCallback cb = (RelayController.ResultCallback) _x;
                    RetryingRequest gateway = relayController.dependency;
                    // The account fetch runs through the timeout and fallback wrapper with
                    // ErrorResultMapper5 under the label getAccount. Only a successful result
                    // reaches the SwitchConsumer side effect; the dispose action and the final
                    // mapping both receive the callback.
                    return gateway.fetchWithTimeoutAndFallback(
                            gateway.api.getAccount()
                                    .flatMap(ResponseMapper.toAccountResult),
                            ErrorResultMapper5.INSTANCE, "getAccount")
                            .doOnSuccess(new SwitchConsumer(relayController, 11))
                            .doOnDispose(new SwitchAction(cb, 4))
                            .map(new DeviceSwitchFunction(cb, 14));
                }
                case 12: {
                    LoginViewModel.LoginRequest2 request = (LoginViewModel.LoginRequest2) captured;
                    AccountResult result = (AccountResult) _x;
                    // Joins the captured login request and the account result so the next step
                    // receives both as one value.
                    return new Pair<>(request, result);
                }
                case 13: {
                    ResultRelayController.PendingRequest pr = (ResultRelayController.PendingRequest) captured;
                    Throwable error = (Throwable) _x;
                    // Same pattern as opcode 2: the error goes to the pending request's callback
                    // and an empty Maybe stands in for a value.
                    pr.callback.invoke(new ZalveRenResult.Failed(error));
                    return Maybe.empty();
                }
                case 14: {
                    DeviceSetupController controller = (DeviceSetupController) captured;
                    Advertisement ad = (Advertisement) _x;
                    ProvisionStatus reachable = ProvisionStatus.REACHABLE;
                    ProvisionStatus active = ProvisionStatus.ACTIVE;
                    ProvisionStatus registered = ProvisionStatus.REGISTERED;
                    RetryingRequest gateway = controller.device;
                    UUID deviceId = ad.deviceUuid;
                    boolean hkPaired = ad.isHomeKitPaired;
                    Account.Location.Device.HardwareModel model;

                    // The hardware model follows the product id's ordinal, so the enum's
                    // declaration order matters. Reordering or adding a product constant changes
                    // or breaks this mapping, and an ordinal above 4 throws
                    // NoWhenBranchMatchedException.
                    switch (ad.productId.ordinal()) {
                        case 0: {
                            model = Account.Location.Device.HardwareModel.UNKNOWN;
                            break;
                        }
                        case 1: {
                            model = Account.Location.Device.HardwareModel.APOLLO;
                            break;
                        }
                        case 2: {
                            model = Account.Location.Device.HardwareModel.GEMINI;
                            break;
                        }
                        case 3: {
                            model = Account.Location.Device.HardwareModel.LINUS;
                            break;
                        }
                        case 4: {
                            model = Account.Location.Device.HardwareModel.JUNO;
                            break;
                        }
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }

                    UploadAdvertisementRequest.Priority priority2;
                    BatteryLevel2 bat = ad.batteryLevel;
                    UploadAdvertisementRequest.Priority battery;
                    // A missing battery level stays null in the request instead of being sent as
                    // UNKNOWN; UNKNOWN is used only for ordinal 3.
                    if (bat == null) {
                        battery = null;
                    } else {
                        // Battery ordinals map in declaration order: 0 to CRITICAL, 1 to LOW, 2 to
                        // NORMAL and 3 to UNKNOWN.
                        switch (bat.ordinal()) {
                            case 0: {
                                priority2 = UploadAdvertisementRequest.Priority.CRITICAL;
                                break;
                            }
                            case 1: {
                                priority2 = UploadAdvertisementRequest.Priority.LOW;
                                break;
                            }
                            case 2: {
                                priority2 = UploadAdvertisementRequest.Priority.NORMAL;
                                break;
                            }
                            case 3: {
                                priority2 = UploadAdvertisementRequest.Priority.UNKNOWN;
                                break;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        battery = priority2;
                    }
                    DfuResult2 dfu = ad.boltOperationResult;
                    // Enum conversion by name needs both enums to share constant names; a result
                    // name missing from Account.ResultCode makes valueOf throw
                    // IllegalArgumentException out of apply.
                    Account.ResultCode code =
                            dfu == null ? null : Account.ResultCode.valueOf(dfu.name());
                    UnlockMethod2 unlockMethod = ad.boltOperationSource;
                    // Same rule as the result code: the unlock method is carried over by constant
                    // name and stays null when the advertisement has none.
                    Account.Location.Device.UnlockMethod unlockMethod2 =
                            unlockMethod == null ? null : Account.Location.Device.UnlockMethod.valueOf(unlockMethod.name());
                    DeviceType boltState = ad.boltState;
                    Account.Location.Device.LockState2 lockState =
                            boltState == null ? null : mapping.LockStatesKt.toLockState(boltState);
                    Short sequenceKey = ad.sequenceId;
                    Long sequence;
                    // The short is widened with its sign kept, so a sequence id of (short) -1 is
                    // sent as -1L, not as 65535.
                    if (sequenceKey == null) {
                        sequence = null;
                    } else {
                        short shortValue = sequenceKey;
                        sequence = (long) shortValue;
                    }
                    byte aByte = ad.nonceByte;
                    ProvisionStatus prov = ad.sidewalkState;
                    // Five states count as provisioned: PROVISIONED, ENABLED, REGISTERED, ACTIVE
                    // and REACHABLE. Every state counted as registered below is therefore also
                    // counted as provisioned.
                    boolean isProvisioned = prov == ProvisionStatus.PROVISIONED || prov == ProvisionStatus.ENABLED ||
                            (prov == registered || prov == active || prov == reachable);
                    // Only REGISTERED, ACTIVE and REACHABLE count as registered; PROVISIONED and
                    // ENABLED do not.
                    boolean isRegistered = prov == registered || (prov == active || prov == reachable);

                    Boolean isTimeStale = ad.isTimeStale;
                    long time2 = 1000;
                    Number timestamp = ad.timestamp;
                    Date date = null;
                    // intValue drops any bits beyond an int before the sum is done in long. For
                    // example, a timestamp of 100 gives (100 + 488332800 + 978307200) * 1000 =
                    // 1466640100000 milliseconds.
                    if (timestamp != null) {
                        // device seconds are shifted by a fixed epoch offset, then converted to milliseconds
                        long ts = (timestamp.intValue() + 488332800L + 978307200L) * time2;
                        date = new Date(ts);
                    }

                    // The firmware version is read without a null check, so an advertisement with
                    // no version fails here with a NullPointerException.
                    ShortVersion version = ad.firmwareVersion;
                    UploadAdvertisementRequest.ShortVersion version2 = new UploadAdvertisementRequest.ShortVersion(
                            version.major, version.minor
                    );
                    // All converted fields go into the request in this fixed order; optional ones
                    // such as battery, result code, unlock method, lock state, sequence and date
                    // may be null.
                    UploadAdvertisementRequest adReq = UploadAdvertisementRequest.create(
                            deviceId, hkPaired, model, battery, code,
                            unlockMethod2, lockState, sequence, aByte,
                            isProvisioned, isRegistered, isTimeStale, date, version2
                    );

                    // The upload response goes through RxMapper.ACCOUNT_RESPONSE, and failures go
                    // through UnexpectedErrorMapper5 under the label uploadAdvertisingData.
                    Single uploadSingle =
                            gateway.fetchWithTimeoutAndFallback(
                                    gateway.api.uploadAdvertisement(adReq).flatMap((Function) RxMapper.ACCOUNT_RESPONSE),
                                    UnexpectedErrorMapper5.INSTANCE, "uploadAdvertisingData");
                    // The upload's result is mapped together with the original advertisement, so
                    // the next step can still tell which advertisement was sent.
                    return uploadSingle.map(new SelectorMapper(ad, 20));
                }
                case 15: {
                    DownloadKeypadDfuFromServer server = (DownloadKeypadDfuFromServer) captured;
                    Either result = (Either) _x;
                    // A First carries a FileInfo and a Second a FileOperationResult; either counts
                    // as a success only when its error field is null.
                    boolean isSuccess = false;
                    boolean isFirst = result instanceof Either.First;
                    if (isFirst) {
                        isSuccess = ((FileInfo) ((Either.First) result).getValue()).error == null;
                    } else if (!(result instanceof Either.Second)) {
                        throw new NoWhenBranchMatchedException();
                    } else {
                        isSuccess = ((FileOperationResult) ((Either.Second) result).getValue()).error == null;
                    }
                    DownloadKeypadDfuFromServer.DownloadState downloadState;
                    // On success the path continues from whichever result holds the downloaded
                    // file; the Either branch is checked again because the value is read a second
                    // time.
                    if (isSuccess) {
                        File filesDir;
                        if (isFirst) {
                            filesDir = ((FileInfo) ((Either.First) result).getValue()).file;
                        } else if (!(result instanceof Either.Second)) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            filesDir = ((FileOperationResult) ((Either.Second) result).getValue()).file;
                        }

                        kotlin.jvm.internal.Intrinsics.checkNotNull(filesDir);
                        Objects.requireNonNull(server);

                        // unpack the downloaded archive next to it, then drop the archive
                        File unzipDir = kotlin.io.FilesKt.resolveSibling(filesDir, kotlin.io.FilesKt.getNameWithoutExtension(filesDir));
                        // Any earlier folder of the same name is removed before unpacking. For a
                        // download named pkg.zip, the folder is pkg beside it, and the archive
                        // itself is deleted after unzipping.
                        kotlin.io.FilesKt.deleteRecursively(unzipDir);
                        MiscUtils.unzip(filesDir, unzipDir);
                        filesDir.delete();

                        // walk the unpacked tree to find the descriptor
                        FileWalkDirection direction = FileWalkDirection.TOP_DOWN;
                        // The walk is top-down, so a Descriptor.json nearer the root is found
                        // before one in a deeper subfolder, and only the first match is used.
                        java.util.Iterator<File> iter = kotlin.io.FilesKt.walk(unzipDir, direction).iterator();
                        File descriptorFile;
                        // Stops at the first file named exactly Descriptor.json; a package without
                        // one ends in NoSuchElementException thrown out of apply.
                        do {
                            if (!iter.hasNext()) {
                                throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                            }
                            descriptorFile = (File) iter.next();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(descriptorFile.getName(), "Descriptor.json"));

                        String descText = kotlin.io.FilesKt.readText(descriptorFile, kotlin.text.Charsets.UTF_8);
                        // The descriptor text is read as UTF-8 and decoded with the download
                        // task's own JSON instance; malformed content throws from apply.
                        DownloadKeypadDfuFromServer.Descriptor descStruct = server.json.decodeFromString(DownloadKeypadDfuFromServer.Descriptor.Companion.serializer(), descText);

                        String application = descStruct.getApplication();
                        // Each image name in the descriptor is resolved beside the descriptor
                        // file; a missing name leaves that image null, so a descriptor may list
                        // any subset of application, bootloader and softdevice.
                        File appFile = application == null ? null : kotlin.io.FilesKt.resolveSibling(descriptorFile, application);
                        String bootloader = descStruct.getBootloader();
                        File bootFile = bootloader == null ? null : kotlin.io.FilesKt.resolveSibling(descriptorFile, bootloader);
                        String softdevice = descStruct.getSoftdevice();
                        File softFile = softdevice == null ? null : kotlin.io.FilesKt.resolveSibling(descriptorFile, softdevice);

                        // A successful state leaves both result slots null and fills only the
                        // three image file slots.
                        downloadState = new DownloadKeypadDfuFromServer.DownloadState(null, null, null, appFile, bootFile, softFile);
                    } else if (isFirst) {
                        downloadState = new DownloadKeypadDfuFromServer.DownloadState((FileInfo) ((Either.First) result).getValue(), null, null, null, null, null);
                    } else {
                        if (!(result instanceof Either.Second)) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            downloadState = new DownloadKeypadDfuFromServer.DownloadState(null, (FileOperationResult) ((Either.Second) result).getValue(), null, null, null, null);
                        }
                    }
                    return downloadState;
                }
                case 16: {
                    LoginWithWalmartViewModel vm = (LoginWithWalmartViewModel) captured;
                    WalmartCredential cred = (WalmartCredential) _x;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "this$0");
                    // The analytics event and the Loading state are emitted when this step is
                    // applied, once for each credential, before the profile request is even
                    // subscribed.
                    vm.getAnalyticsTracker().track(new AnalyticsEvent.ActionEvent.SignInStartActionEvent());
                    vm.getLoadStatusSubject().onNext(LoadState.Loading.INSTANCE);
                    UserService authService = vm.getAuthService();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cred, "cred");
                    return authService.getUserProfile(cred);
                }
                case 17: {
                    BaseActivity activity = (DeliveryDetailsActivity) captured;
                    DeliveryPush push = (DeliveryPush) _x;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The activity's view model must be a DeliveryDetailsViewModel, and the push
                    // must carry a delivery id, or apply fails with a cast or null error.
                    DeliveryDetailsViewModel vm = (DeliveryDetailsViewModel) activity.getViewModel();
                    String deliveryId = push.getDeliveryId();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(deliveryId);
                    Objects.requireNonNull(vm);
                    // Profile loading moves to the io scheduler. An event with no profile is
                    // dropped, so a push for a user with no stored or remote profile
                    // produces nothing.
                    Observable observable = vm.getUserStore().observeProfile(false)
                            .subscribeOn(Schedulers.io())
                            .filter(e -> ((event.DeliveryEvent) e).isPresent())
                            .map(RxMapper.USER_PROFILE_CAST)
                            .flatMap(new DispatchFunction3(vm, deliveryId, 5));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "userStore.getUserProfile\u2026ctedHomeId)\n            }");
                    // Each value from the profile-based lookup is paired with the original push,
                    // so later steps still have the notification that started the chain.
                    return observable.map(new DeliveryPairMapper(push, 0));
                }
                case 18: {
                    FennoNixController controller = (FennoNixController) captured;
                    UserProfile user = (UserProfile) _x;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "this$0");
                    // Locks are requested for the user's id and currently selected home, and each
                    // result is paired with the same user.
                    return controller.getLockService$inhome().getAllLocks(user.getId(), user.getSelectedHomeId())
                            .map(new ProfilePairMapper(user, 0));
                }
                case 19: {
                    AnalyticsEvent.ActionEvent event = (AnalyticsEvent.ActionEvent) captured;
                    DeliveryEvent delivery2 = (DeliveryEvent) _x;
                    // The delivery event comes first and the captured analytics event second, the
                    // reverse of opcode 5's order.
                    return new Pair<>(delivery2, event);
                }
                case 20: {
                    BatteryLevel level = (BatteryLevel) captured;
                    String firmware = (String) _x;
                    // Opcodes 20 through 23 and the default branch hand the captured object and
                    // the input straight to a static helper and return its result unchanged.
                    return Sparrow.pairBatteryFirmware(level, firmware);
                }
                case 21: {
                    ConnectionState.SecurelyConnected connected =
                            (ConnectionState.SecurelyConnected) captured;
                    InHomePrivateKey key = (InHomePrivateKey) _x;
                    return Sparrow.pairKeyWithConnection(connected, key);
                }
                case 22: {
                    BleDriver ble = (BleDriver) captured;
                    Pair pair = (Pair) _x;
                    return DirectFirmwareUploadTask.uploadWithCredentials(ble, pair);
                }
                case 23: {
                    FirmwareUploadTask.Command.UploadFirmwareChunk chunk = (FirmwareUploadTask.Command.UploadFirmwareChunk) captured;
                    Irrelevant irrelevant = (Irrelevant) _x;
                    return FirmwareUploadTask.keepChunk(chunk, irrelevant);
                }
                default: {
                    ProvisioningTask task = (ProvisioningTask) captured;
                    InHomeCertificate cert = (InHomeCertificate) _x;
                    return ProvisioningTask.requestDeviceCertificateUpload(task, cert);
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends, so the original throwable leaves apply unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown
     * as it is; this is how checked exceptions leave apply without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
