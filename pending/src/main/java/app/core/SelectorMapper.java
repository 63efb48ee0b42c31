/*
 * Maps one Rx value to the next, choosing among 28 numbered behaviours (selectors 0 to 27) plus a
 * default, with the constructor's target as the owner object each behaviour casts and reads. Most
 * selectors build a follow-up Single, Observable or Maybe for flatMap-style chaining, such as
 * login, firmware download, telemetry and bolt-operation checks; the rest pair or wrap values. The
 * class also uses itself: selector 15 chains selector 12 to write a downloaded body to disk, and
 * selector 3 chains selector 4 to decide an operation outcome. Selectors 6, 10 and 19 read and
 * write BehaviorRelay state held by their owners. Any throwable is rethrown unchanged through
 * sneakyThrow.
 */
package app.core;

import analytics.AnalyticsEvent;

import app.di.AccountRecoveryApi;
import app.di.AdminQueueSyncer;
import app.di.Advertisement;
import app.di.AccountSession;
import app.di.FirmwareInfo2;
import app.di.DeviceType;
import app.di.CalendarOffsetAction;
import app.di.CommandType;
import app.di.DeviceBoltViewModel;
import app.di.DeviceController;
import app.di.DeviceSession;
import app.di.DeviceStreams;
import app.di.DeviceStreamsKt;
import app.di.DfuStatus;
import app.di.DfuUpdater;
import app.di.DownloadFileResultMapper;
import app.di.ErrorOnlyResponse3;
import app.di.ErrorResponseFactory2;
import app.di.ErrorResultMapper2;
import app.di.ErrorResultMapper3;
import app.di.FileInfo;
import app.di.FirmwareSession;
import app.di.Version;
import app.di.GetOperationHistoryResponse;
import app.di.GetRssiResponse;
import app.di.LoginResult;
import app.di.MapValuesAccessor;
import app.di.OperateBoltResponse;
import app.di.OperationHistoryRetry;
import app.di.OperationStatus;
import app.di.ShortVersion;
import app.di.Record;
import app.di.RelayAcceptor;
import app.di.RetryStep;
import app.di.SingleSuccessForwarder;
import app.di.RxOperators;
import app.di.StartDfuResponse;
import app.di.StateHolder;
import app.di.UploadDfuResponse;

import android.os.Looper;

import app.di.AccountRecoveryApiKt;

import co.evmeto.client.task.DownloadKeypadDfuFromServer;
import co.evmeto.network.server.data.GetDFUPackageForKeypadRequest;
import co.evmeto.network.server.data.LoginRequest;
import co.evmeto.network.server.data.RecoverAccountRequest;
import co.evmeto.sdk.ZalveRenAuthMethod;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import kotlin.collections.CollectionsKt;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.UserProfileKt;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;
import com.miroro.inhome.delivery.upcoming_deliveries.CurrentDeliveryViewModel;
import com.miroro.inhome.lock.grocery_box.FennoNixController;
import com.miroro.inhome.lock.grocery_box.FennoNixView;
import com.miroro.inhome.onboarding.QrCodeViewModel;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.InstallBoxTask;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.crypto.InHomePrivateKey;
import com.miroro.inhomekit.fennonix.DeviceResult;
import com.miroro.inhomekit.fennonix.FennoNix;


import app.events.DeliveryEvent;


import kotlin.jvm.functions.Function1;

import app.fennonix.LockViewViewModel;
import app.fennonix.SetupBox;


import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.collections.MapsKt;

import kotlin.Unit;

import logging.Logger2;

import retrofit2.HttpException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import app.schedule.DeviceFamily;



/**
 * Rx function whose behaviour is picked by the selector index given at construction.
 */
public final class SelectorMapper implements Function {
    /**
     * Owner object for the chosen behaviour; apply casts it to the type that selector expects, so
     * a mismatched pair fails with ClassCastException inside the Rx chain.
     */
    public final Object target;
    /**
     * Chooses the branch in apply; any value outside 0 to 27 falls to the default branch, which
     * expects a Boolean target and byte[] input.
     */
    public final int selector;

    public SelectorMapper(final Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * Casts both target and input per selector, so the caller must pair each selector with the
     * matching owner and input types.
     */
    @Override
    public final Object apply(Object input) throws FileNotFoundException, BadPaddingException, IllegalBlockSizeException {
        try {
            final Object owner = this.target;
            switch (this.selector) {
                case 27: {
                    // Hands the incoming key to Sparrow.applyPrivateKey together with the owner's
                    // secure connection state.
                    return Sparrow.applyPrivateKey((ConnectionState.SecurelyConnected) owner, (InHomePrivateKey) input);
                }
                case 26: {
                    // Looks up the customer certificate for the install task with the connection
                    // state that just arrived.
                    return InstallBoxTask.fetchCustomerCertificate((InstallBoxTask) owner, (ConnectionState) input);
                }
                case 25: {
                    final QrCodeViewModel viewModel = (QrCodeViewModel) owner;
                    final UserProfile profile = (UserProfile) input;
                    // Looks up the homebase URL by the profile's id through the view model's
                    // onboarding service.
                    return viewModel.getOnBoardingService().getHomebaseUrl(profile.getId());
                }
                case 24: {
                    // Turns a device lookup result into a SetupBox, with one branch per result
                    // kind.
                    final Lock lock = (Lock) owner;
                    final DeviceResult result = (DeviceResult) input;
                    // A box already set up carries its own BLE id, which is used as is.
                    if (result instanceof DeviceResult.SetUp) {
                        final DeviceResult.SetUp setUp = (DeviceResult.SetUp) result;
                        final FennoNix box = setUp.getBox();
                        final String bleID = setUp.getBleID();
                        final int deviceId = setUp.getDeviceId();
                        final String homeID = setUp.getHomeID();
                        return new SetupBox(box, bleID, deviceId, homeID);
                    }
                    // A box still needing setup takes its BLE id from the lock instead; a lock
                    // with no BLE id gets the fixed text "no_ble_id", so SetupBox never receives
                    // null here.
                    if (result instanceof DeviceResult.NeedsSetUp) {
                        final DeviceResult.NeedsSetUp needsSetUp = (DeviceResult.NeedsSetUp) result;
                        final FennoNix box = needsSetUp.getBox();
                        final String bleId = lock.getBleId();
                        final String s = bleId == null ? "no_ble_id" : bleId;
                        final int deviceId = needsSetUp.getDeviceId();
                        final String homeID = needsSetUp.getHomeID();
                        return new SetupBox(box, s, deviceId, homeID);
                    }
                    // No device found is an IllegalStateException; any other result kind gets
                    // NoWhenBranchMatchedException. The catch below rethrows both, which fails the
                    // stream.
                    if (Objects.equals(result, DeviceResult.NoDevice.INSTANCE)) {
                        throw new IllegalStateException("missing device");
                    }
                    throw new NoWhenBranchMatchedException();
                }
                case 23: {
                    // Decides whether to book an installation before the locks are passed on.
                    final FennoNixController controller = (FennoNixController) owner;
                    final Pair pair = (Pair) input;
                    final FennoNixController.Companion companion = FennoNixController.Companion;
                    final UserProfile userProfile = (UserProfile) pair.getFirst();
                    final List locks = (List) pair.getSecond();
                    // Scheduling needs all three: a selected home, that home not yet installed,
                    // and a first lock whose needs-activation flag is exactly TRUE. An empty lock
                    // list or a null flag counts as not needing activation.
                    final boolean hasSelectedHome = UserProfileKt.selectedHome(userProfile) != null;
                    final UserProfile.Home home = UserProfileKt.selectedHome(userProfile);
                    final boolean notInstalled = home != null && !home.getInstallationState();
                    final Lock lock = (Lock) CollectionsKt.firstOrNull(locks);
                    final boolean needsActivation = lock != null ? Objects.equals(lock.getNeedsActivation(), Boolean.TRUE) : false;
                    if (hasSelectedHome && notInstalled && needsActivation) {
                        // Only the selected profile and the standard device family are given;
                        // every other scheduling argument is null.
                        final Single<InstallationScheduleDataSource.ScheduleState> schedule = controller.scheduleDataSource.scheduleInstallation(userProfile, null, null, null, null, null, DeviceFamily.StandardFamily.INSTANCE, null);
                        // Each schedule state becomes a pair of the unchanged lock list and an
                        // event wrapping that state.
                        return schedule.toObservable().map(state -> new Pair(locks, new DeliveryEvent<>(state)));
                    }
                    // Without scheduling, the locks are still emitted once, paired with an event
                    // holding null, so downstream code sees the same pair shape on both paths.
                    return Observable.just(new Pair(locks, new DeliveryEvent<>(null)));
                }
                case 22: {
                    final CurrentDeliveryViewModel viewModel = (CurrentDeliveryViewModel) owner;
                    final AnalyticsEvent.ActionEvent event = (AnalyticsEvent.ActionEvent) input;
                    // The view model's tracked-action step: the event paired with each profile.
                    return CurrentDeliveryViewModel.withProfile(viewModel, event);
                }
                case 21: {
                    final DeliveryDetailsViewModel viewModel = (DeliveryDetailsViewModel) owner;
                    final Pair pair = (Pair) input;
                    // The pair arrives as delivery first and profile second; the numeric delivery
                    // id is turned into a string for the repository lookup.
                    final Delivery delivery = (Delivery) pair.getFirst();
                    final UserProfile userProfile = (UserProfile) pair.getSecond();
                    // Watches the delivery for the profile's id and its selected home id.
                    return viewModel.getDeliveryRepository$inhome().observeDelivery(userProfile.getId(), String.valueOf(delivery.getId()), userProfile.getSelectedHomeId());
                }
                case 20: {
                    // Pairs the advertisement target with each firmware update status.
                    return new Pair<>((Advertisement) owner, (DfuStatus) input);
                }
                case 19: {
                    final DeviceStateTracker deviceStateTracker = (DeviceStateTracker) owner;
                    // The optional's value is taken as a collection of records; absent and empty
                    // both skip the merge.
                    Collection records = (Collection) ((OptionalValue) input).value;
                    LinkedHashMap byId = null;
                    if (records != null) {
                        if (records.isEmpty()) {
                            records = null;
                        }
                        if (records != null) {
                            // The map is sized from the record count with a floor of 16; for 3
                            // records the computed capacity is below 16, so 16 is used.
                            final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(records, 10));
                            byId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                            for (final Object next : records) {
                                // Records are keyed by their label, so two records with the same
                                // label leave only the later one in the map.
                                byId.put(((Record) next).label, next);
                            }
                        }
                    }
                    if (byId != null) {
                        // The relay must already hold a map; requireNonNull throws otherwise.
                        final Map value = deviceStateTracker.deviceStates.getValue();
                        Objects.requireNonNull(value);
                        // In MapsKt.plus the entries of the second map win, so a state already in
                        // the relay keeps its value over an incoming record with the same label.
                        final Map merged = MapsKt.plus(byId, value);
                        deviceStateTracker.deviceStates.accept(merged);
                    }
                    final MapValuesAccessor accessor = MapValuesAccessor.INSTANCE;
                    // Always returns the relay's stream passed through the accessor, whether or
                    // not a merge took place, so subscribers also see later changes.
                    return deviceStateTracker.deviceStates.map(accessor::invoke);
                }
                case 18: {
                    final LoginViewModel profileRepository = (LoginViewModel) owner;
                    // Logs in with the phone number as the user name, using either a password or a
                    // recovery key.
                    final LoginViewModel.LoginRequest2 loginRequest = (LoginViewModel.LoginRequest2) input;
                    final String username = loginRequest.phone;
                    final ZalveRenAuthMethod authMethod = loginRequest.method;
                    Objects.requireNonNull(profileRepository);
                    Single single;
                    if (authMethod instanceof ZalveRenAuthMethod.Password) {
                        final String password = ((ZalveRenAuthMethod.Password) authMethod).getPassword();
                        final AccountRecoveryApi apiService = profileRepository.sdkClient;
                        // The secret is not sent as is; it goes through the owner's encrypt call
                        // and is sent as a byte array.
                        final byte[] hashedPassword = profileRepository.analytics.encrypt(password);
                        final LoginRequest request = new LoginRequest(username, hashedPassword);
                        // The login call is wrapped with a timeout and fallback tagged "login",
                        // then chained through the keypad DFU step and a final map, each given the
                        // user name and secret.
                        single = apiService.applyTimeoutAndFallback(AccountRecoveryApiKt.toLoginResult(apiService.gateway.login(request)), ErrorResultMapper3.INSTANCE, "login").flatMap(new KeypadDfuDownloadStep(profileRepository, username, password, 3)).map(new DfuWorkflowFunction(profileRepository, authMethod, 6));
                    }
                    else {
                        // Only the password and recovery-key methods are handled; any other method
                        // throws NoWhenBranchMatchedException.
                        if (!(authMethod instanceof ZalveRenAuthMethod.RecoveryKey)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        final String recoveryKey = ((ZalveRenAuthMethod.RecoveryKey) authMethod).getRecoveryKey().getValue();
                        final AccountRecoveryApi apiService = profileRepository.sdkClient;
                        final byte[] hashedKey = profileRepository.analytics.encrypt(recoveryKey);
                        // The recovery request carries the user name, the encrypted key and a true
                        // flag.
                        single = apiService.recoverAccount(new RecoverAccountRequest(username, hashedKey, true)).flatMap(new KeypadDfuDownloadStep(profileRepository, username, recoveryKey, 3)).map(new DispatchFunction3(profileRepository, authMethod, 3));
                    }
                    // Both paths share the same tail: a follow-up flatMap, conversion to a Maybe,
                    // an action run if the subscriber disposes, and a resume function for errors;
                    // each gets the original request.
                    return single.flatMap(new DispatchFunction4(profileRepository, loginRequest, 3)).toMaybe().doOnDispose(new DispatchAction(profileRepository, loginRequest, 1)).onErrorResumeNext(new ChainedFunction2(profileRepository, loginRequest, 4));
                }
                case 17: {
                    final StartDfuResponse startDfu = (StartDfuResponse) owner;
                    // The list must have at least three entries; fewer throws
                    // IndexOutOfBoundsException from get.
                    final List list = (List) input;
                    final OptionalValue first = (OptionalValue) list.get(0);
                    final OptionalValue second = (OptionalValue) list.get(1);
                    final OptionalValue third = (OptionalValue) list.get(2);
                    // Each upload result is unwrapped from its optional and passed to UpdateResult
                    // as is, even when absent.
                    final UploadDfuResponse firstUpload = (UploadDfuResponse) first.value;
                    final UploadDfuResponse secondUpload = (UploadDfuResponse) second.value;
                    final UploadDfuResponse thirdUpload = (UploadDfuResponse) third.value;
                    return new DfuUpdater.UpdateResult(startDfu, firstUpload, secondUpload, thirdUpload);
                }
                case 16: {
                    final DisposableController disposableController = (DisposableController) owner;
                    final String token = (String) input;
                    // The owner must also be an AccountSession; its stored access token stream
                    // supplies the wait.
                    final Observable accessTokenStream = ((AccountSession) disposableController).accessTokenStore.observe();
                    final Looper mainLooper = MainThreadGuard.mainLooper;
                    // Waits for the first non-empty stored token and then runs the completable
                    // built from the controller and the incoming token. If the stream ends before
                    // any non-empty token, firstOrError fails it.
                    return accessTokenStream.filter((io.reactivex.rxjava3.functions.Predicate<Object>) stored -> !((String) stored).isEmpty()).firstOrError().flatMapCompletable(new DispatchFunction3(disposableController, token, 2));
                }
                case 15: {
                    final KeypadDfuHelper keypadDfuHelper = (KeypadDfuHelper) owner;
                    final Pair pair = (Pair) input;
                    final OptionalValue downloadUrl = (OptionalValue) pair.getFirst();
                    // The pair is download URL first and target version second, both still wrapped
                    // in optionals.
                    final OptionalValue targetVersion = (OptionalValue) pair.getSecond();
                    final Logger2.Logger3 logger = Logger2.tag("KeypadDfuHelper");
                    final StringBuilder sb = new StringBuilder();
                    sb.append("device uuid ");
                    sb.append(keypadDfuHelper.deviceId);
                    sb.append(" and targetVersion ");
                    // The optional wrappers themselves are appended to the debug line, not their
                    // unwrapped values.
                    sb.append(targetVersion);
                    sb.append("  download url ");
                    sb.append(downloadUrl);
                    logger.debug(sb.toString());
                    final DownloadKeypadDfuFromServer downloadKeypadDfuFromServer = keypadDfuHelper.downloader;
                    final UUID uuid = keypadDfuHelper.deviceId;
                    final String url = (String) downloadUrl.value;
                    Single single;
                    // A known URL is downloaded directly; without one, the package is requested
                    // from the server for this device.
                    if (url != null) {
                        final RetryingSingleFactory apiService = downloadKeypadDfuFromServer.firmwareClient;
                        final File dfuFile = downloadKeypadDfuFromServer.dfuFileFor(uuid);
                        final DownloadStep downloadStep = new DownloadStep(url, dfuFile, 0);
                        // The fetched response is written to the device's DFU file by selector 12
                        // of this class, and the whole call is retried with a timeout under the
                        // tag "downloadFile".
                        single = apiService.retryWithTimeout(apiService.retryPolicy.fetch(url).flatMap(new SelectorMapper(downloadStep, 12)), DownloadFileResultMapper.INSTANCE, "downloadFile").map(new ResponseMapper(21));
                    }
                    else {
                        final RetryingRequest serverClient = downloadKeypadDfuFromServer.apiService;
                        final File dfuFile = downloadKeypadDfuFromServer.dfuFileFor(uuid);
                        // The request carries the device UUID and the target file, so both paths
                        // end up writing to the same dfuFileFor(uuid) file.
                        final GetDFUPackageForKeypadRequest getDFUPackageForKeypadRequest = new GetDFUPackageForKeypadRequest(uuid, dfuFile);
                        single = serverClient.fetchWithTimeoutAndFallback(serverClient.api.getKeypadDfuPackage(getDFUPackageForKeypadRequest).flatMap(new DispatchFunction(getDFUPackageForKeypadRequest, 9)), ErrorResponseFactory2.INSTANCE, "getDFUPackageForKeypad").map(new ResultMapper4(12));
                    }
                    // Errors up to the work-scheduler map become a DownloadState holding only the
                    // error, so they reach the next step as a value instead of failing the Single.
                    // Results then move to the result scheduler before progress reporting on
                    // subscribe and the follow-up step with the target version and URL.
                    final Single pipeline = single.observeOn(downloadKeypadDfuFromServer.workScheduler).map(new DispatchFunction(downloadKeypadDfuFromServer, 15)).onErrorReturn(error -> new DownloadKeypadDfuFromServer.DownloadState(null, null, (Throwable) error, null, null, null)).observeOn(downloadKeypadDfuFromServer.resultScheduler).doOnSubscribe(new DfuProgressConsumer(keypadDfuHelper, 0)).flatMap(new KeypadDfuDownloadStep(keypadDfuHelper, targetVersion, downloadUrl, 0)).doOnError(ErrorConsumer.firmwareErrorHandler);
                    final BehaviorRelay<Boolean> downloading = keypadDfuHelper.running;
                    // The pipeline is handed to observeWithFlag together with an acceptor over the
                    // helper's running relay.
                    return RxOperators.observeWithFlag(pipeline, new RelayAcceptor(downloading));
                }
                case 14: {
                    final StateObserver connectedStateObserver = (StateObserver) owner;
                    final Boolean connected = (Boolean) input;
                    final DeviceBoltViewModel streamsHolder = connectedStateObserver.api;
                    // The request value is passed both to the command and to trackOperation, so
                    // both work on the same object.
                    final GetTelemetryRequest getTelemetryRequest = new GetTelemetryRequest(200);
                    final DeviceController controller = streamsHolder.bleManager;
                    final FirmwareSession gateway = controller.gateway;
                    // The telemetry command waits for a connection cycle and a user session, runs
                    // with retry, and maps errors under the tag "getTelemetry".
                    final Single execute = gateway.mapErrorsOrDefault(gateway.runWithRetry(DeviceStreamsKt.awaitConnectionCycle(gateway.device).andThen(gateway.getUserSession()), new RetryStep(gateway, getTelemetryRequest)), ErrorResultMapper2.INSTANCE, "getTelemetry");
                    // The command is then wrapped by the state observer's subscription tracking
                    // and gated as a GET_TELEMETRY command.
                    final Single retried = controller.stateObserver.trackSubscription(execute, 1, false);
                    final CommandType commandType = CommandType.GET_TELEMETRY;
                    // The telemetry result is paired with the lock's current device id. The incoming
                    // connected flag is not used to choose the request.
                    return Single.zip(streamsHolder.trackOperation(controller.interactor.gate(retried, commandType), getTelemetryRequest), RxOperators.unwrapPresent(controller.getDeviceIds()).firstOrError(), Pair::new);
                }
                case 13: {
                    final RequestQueuePresenter loginRequestQueue = (RequestQueuePresenter) owner;
                    final ErrorOnlyResponse3 errorOnlyResponse3 = (ErrorOnlyResponse3) input;
                    Single single;
                    // A response with no error type counts as success.
                    if (errorOnlyResponse3.errorType == null) {
                        // On success the Single does not finish right away: it posts a callback
                        // that wraps its emitter to the repository's event relay and succeeds only
                        // when that callback is answered.
                        single = Single.<ZalveRenResult<Unit>>create(emitter -> loginRequestQueue.repository.events.accept(new RelayController.ResultCallback(new SingleSuccessForwarder(emitter))));
                    }
                    else {
                        final ErrorOnlyResponse3.ErrorOnlyError3 error = errorOnlyResponse3.errorType;
                        String string;
                        if (error == null) {
                            string = null;
                        }
                        else {
                            string = error.name();
                        }
                        // The failure message is "Failed: " plus the error's enum name, for
                        // example "Failed: TIMEOUT" for a constant named TIMEOUT.
                        final String message = "Failed: " + string;
                        final ZalveRenException ex = new ZalveRenException(message, null);
                        // The failure is emitted as a Failed result value, not as a stream error.
                        single = Single.just(new ZalveRenResult.Failed(ex));
                    }
                    return single;
                }
                case 12: {
                    final DownloadStep downloadStep = (DownloadStep) owner;
                    final retrofit2.Response apiResponse = (retrofit2.Response) input;
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, becomes an HttpException error.
                    if (apiResponse.code() != 200) {
                        return Single.error(new HttpException(apiResponse));
                    }
                    final okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) apiResponse.body();
                    // A 200 response with no body throws NullPointerException, which the catch
                    // below rethrows.
                    Objects.requireNonNull(responseBody);
                    final okio.BufferedSource source = responseBody.source();
                    // Copies the body into the target file; both ends are closed with the failure, if any.
                    try {
                        final okio.BufferedSink sink = okio.Okio.buffer(okio.Okio.sink((File) downloadStep.file));
                        try {
                            sink.writeAll(source);
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(sink, error);
                            throw error;
                        }
                        CloseableKt.closeFinally(sink, null);
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(source, error);
                        throw error;
                    }
                    // The sink is closed inside the source's block, so the file is closed before
                    // the network source.
                    CloseableKt.closeFinally(source, null);
                    final File file = (File) downloadStep.file;
                    // Emits the written file wrapped in FileInfo once the copy and both closes
                    // succeed.
                    return Single.just(new FileInfo(file, null, 2));
                }
                case 11: {
                    // Pairs the request event with its login result.
                    return new Pair<>((SwitchingController.RequestEvent) owner, (LoginResult) input);
                }
                case 10: {
                    // Seeds the owner's state relay with the first list that arrives.
                    final DeviceStatusHolder relayAcceptorHolder = (DeviceStatusHolder) owner;
                    final OptionalValue update = (OptionalValue) input;
                    // Seeding happens only when the update has a value and the relay still holds
                    // an empty optional; the relay itself must have a value, or requireNonNull
                    // throws.
                    if (update.present) {
                        final OptionalValue current = relayAcceptorHolder.stateRelay.getValue();
                        Objects.requireNonNull(current);
                        if (!current.present) {
                            final Object value = update.value;
                            Objects.requireNonNull(value);
                            final List list = (List) value;
                            final BehaviorRelay stateRelay = relayAcceptorHolder.stateRelay;
                            final OptionalValue nullValue = OptionalValue.EMPTY;
                            stateRelay.accept(new OptionalValue<>(list));
                            // BehaviorRelay replays its latest value to new subscribers, so
                            // skip(1) drops the list just stored, and the returned stream yields
                            // only later changes. For example, with the relay holding empty and an
                            // update of [a, b], the relay now holds [a, b] and this subscriber
                            // waits for the next change.
                            return relayAcceptorHolder.stateRelay.skip(1L);
                        }
                    }
                    // When the update is empty or the relay already holds a list, nothing is
                    // stored and the relay is returned with its current value replayed.
                    return relayAcceptorHolder.stateRelay;
                }
                case 9: {
                    final ReplayingRepository blobKeyUnwrapper = (ReplayingRepository) owner;
                    // The session state is not read; only the stored tokens are used.
                    final AccountSession.SessionState sessionState = (AccountSession.SessionState) input;
                    final AccountSession accessSession = blobKeyUnwrapper.store;
                    String accessToken = accessSession.accessTokenStore.load();
                    // A blank stored access token becomes null and is not decrypted.
                    if (!(accessToken.length() > 0)) {
                        accessToken = null;
                    }
                    final String decodedAccessToken = accessToken == null ? null : accessSession.encoder.decrypt(accessToken);
                    final AccountSession refreshSession = blobKeyUnwrapper.store;
                    String refreshToken = refreshSession.refreshTokenStore.load();
                    // The refresh token follows the same rule: empty gives null, otherwise it is
                    // decrypted with the same session's encoder.
                    if (!(refreshToken.length() > 0)) {
                        refreshToken = null;
                    }
                    final Object decodedRefreshToken = refreshToken != null ? refreshSession.encoder.decrypt(refreshToken) : null;
                    // The pair is access token first and refresh token second; either may be null.
                    return new Pair<>(decodedAccessToken, decodedRefreshToken);
                }
                case 8: {
                    // Applies the owner function to the error and returns what it returns.
                    return ((Function1) owner).invoke((Throwable) input);
                }
                case 7: {
                    final DfuController.DfuCallbacks dfuCallbacks = (DfuController.DfuCallbacks) owner;
                    final DfuController.DfuParams dfuParams = (DfuController.DfuParams) input;
                    // Pairs the DFU callbacks with the incoming parameters.
                    return new Pair<>(dfuCallbacks, dfuParams);
                }
                case 6: {
                    // Uses the same seed-once rule as selector 10, on the session's own state
                    // relay.
                    final DeviceStateSession deviceStateSession = (DeviceStateSession) owner;
                    final OptionalValue update = (OptionalValue) input;
                    if (update.present) {
                        final OptionalValue current = deviceStateSession.stateRelay.getValue();
                        Objects.requireNonNull(current);
                        if (!current.present) {
                            final Object value = update.value;
                            Objects.requireNonNull(value);
                            final List list = (List) value;
                            final BehaviorRelay stateRelay = deviceStateSession.stateRelay;
                            final OptionalValue nullValue = OptionalValue.EMPTY;
                            stateRelay.accept(new OptionalValue<>(list));
                            // skip(1) drops the replay of the list just stored, so this subscriber
                            // sees only later changes.
                            return deviceStateSession.stateRelay.skip(1L);
                        }
                    }
                    return deviceStateSession.stateRelay;
                }
                case 5: {
                    final FirmwareInfo2 boltOperation = (FirmwareInfo2) owner;
                    final Throwable error = (Throwable) input;
                    // Logs the failed bolt operation and turns the error into a response value
                    // instead of letting it fail the stream.
                    final Logger2.Logger3 logger = Logger2.tag("DeviceProxy");
                    final Version version = boltOperation.version;
                    final String versionText = version.major + "." + version.minor + "." + version.patch + "." + version.build;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("operateBolt (");
                    sb.append(versionText);
                    sb.append(") failed with ");
                    sb.append(error.getClass().getSimpleName());
                    sb.append(": ");
                    sb.append(error.getMessage());
                    logger.error(sb.toString());
                    final Version protocolVersion = boltOperation.version;
                    final int major = protocolVersion.major;
                    final int minor = protocolVersion.minor;
                    final ShortVersion versionInfo = new ShortVersion(major, minor);
                    return new OperateBoltResponse(error, versionInfo);
                }
                case 4: {
                    final GetRssiResponse getRssiResponse = (GetRssiResponse) owner;
                    // Picks an operation status from the optional history and the bolt state, and
                    // returns it with the RSSI only when triggered.
                    final Pair pair = (Pair) input;
                    final OptionalValue historyValue = (OptionalValue) pair.getFirst();
                    final DeviceType boltState = (DeviceType) pair.getSecond();
                    Pair outcome;
                    // Any bolt state other than EXTENDED or PARTIAL cancels at once, without
                    // looking at the history.
                    if (boltState != DeviceType.EXTENDED && boltState != DeviceType.PARTIAL) {
                        outcome = new Pair<>(OperationStatus.CANCELLED_BY_WRONG_BOLT_STATE, null);
                    }
                    else {
                        final GetOperationHistoryResponse response = (GetOperationHistoryResponse) historyValue.value;
                        FrameData history;
                        if (response == null) {
                            history = null;
                        }
                        else {
                            history = response.history;
                        }
                        List<FrameItem> items;
                        Boolean recentChange;
                        // A missing response, history or item list leaves the recent-change flag
                        // null, and null is treated like false below.
                        if (history != null && (items = history.items) != null) {
                            boolean found = false;
                            // Any entry newer than the calendar offset counts as a recent bolt change.
                            if (!items.isEmpty()) {
                                final Iterator<FrameItem> iterator = items.iterator();
                                while (iterator.hasNext()) {
                                    // The reference time is built from the current date with a
                                    // CalendarOffsetAction of -30 and is rebuilt for each item
                                    // compared.
                                    if (iterator.next().timestamp.after(ThreadCalendar.CalendarFactory.withCalendar(ThreadCalendar.helper, new Date(), null, new CalendarOffsetAction(-30), 1))) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            recentChange = found;
                        }
                        else {
                            recentChange = null;
                        }
                        // An empty item list or no recent entry leads to TRIGGERED.
                        if (Objects.equals(recentChange, Boolean.TRUE)) {
                            outcome = new Pair<>(OperationStatus.CANCELLED_BY_BOLT_STATE_CHANGE, null);
                        }
                        else {
                            final OperationStatus triggered = OperationStatus.TRIGGERED;
                            final Integer selector = getRssiResponse.rssi;
                            // A triggered outcome needs the owner's RSSI; null throws here, and in
                            // selector 3 that error becomes the history-failure status.
                            Objects.requireNonNull(selector);
                            outcome = new Pair<>(triggered, selector);
                        }
                    }
                    return outcome;
                }
                case 3: {
                    final DeviceSession deviceSession = (DeviceSession) owner;
                    final Pair pair = (Pair) input;
                    final GetRssiResponse getRssiResponse = (GetRssiResponse) pair.getFirst();
                    Single history;
                    // History is fetched only when the pair's second flag is true; otherwise an
                    // empty optional stands in, which selector 4 handles like having no recent
                    // change.
                    if ((Boolean) pair.getSecond()) {
                        // Each failed fetch passes through a delayed retry step with its own
                        // counter, and retry() then resubscribes with no limit, so history errors
                        // never reach onErrorReturnItem.
                        history = DeviceStreams.getOperationHistory(deviceSession.operationQueue, 1, null).flatMap((Function) new DelayedRetryFunction((Function2) OperationHistoryRetry.INSTANCE, new Ref.IntRef(), 0, TimeUnit.SECONDS, deviceSession.ioScheduler)).retry().map(ValueMapper.WRAP_OPTIONAL);
                    }
                    else {
                        final OptionalValue nullValue = OptionalValue.EMPTY;
                        history = Single.just(OptionalValue.EMPTY);
                    }
                    // The history is zipped with the first status emitted, then selector 4 of this
                    // class picks the outcome using the RSSI response.
                    final Single combined = Single.zip(history, DeviceStreams.observeStatus(deviceSession.operationQueue, true).firstOrError(), Pair::new).map(new SelectorMapper(getRssiResponse, 4));
                    // Errors from the status stream or from selector 4 become a pair of
                    // CANCELLED_BY_FAILURE_TO_GET_OPERATION_HISTORY and null.
                    return combined.onErrorReturnItem(new Pair<>(OperationStatus.CANCELLED_BY_FAILURE_TO_GET_OPERATION_HISTORY, null));
                }
                case 2: {
                    final AdminQueueSyncer adminQueueSyncer = (AdminQueueSyncer) owner;
                    final Object value = ((OptionalValue) input).value;
                    Observable result;
                    // Device state is observed only when the value is exactly TRUE; false or
                    // absent gives an Observable that never emits and never completes.
                    if (Objects.equals(value, Boolean.TRUE)) {
                        result = DeviceStreams.observeDeviceState(adminQueueSyncer.config, false);
                    }
                    else {
                        result = Observable.never();
                    }
                    return result;
                }
                case 1: {
                    final StateHolder stateHolder = (StateHolder) owner;
                    final Boolean connected = (Boolean) input;
                    // A null input throws NullPointerException when unboxed for the check below.
                    final Observable connectionChanged = Observable.just(connected);
                    // A disconnect is passed on only after a 500 ms delay on the owner's
                    // scheduler, while a connect is passed on at once.
                    if (!connected) {
                        return connectionChanged.delaySubscription(500L, TimeUnit.MILLISECONDS, stateHolder.scheduler);
                    }
                    return connectionChanged;
                }
                case 0: {
                    final LogcatReader logcatReader = (LogcatReader) owner;
                    final Unit unit = (Unit) input;
                    // Clears the main log buffer on the subscribe scheduler, then emits Unit on
                    // the observe scheduler once it finishes, so callers get a value and not just
                    // completion.
                    return Completable.create(LogcatReader::clearMainBuffer).subscribeOn(logcatReader.subscribeScheduler).observeOn(logcatReader.observeScheduler).toSingleDefault(Unit.INSTANCE);
                }
                default: {
                    // Every selector without its own case decrypts the bytes, with the target used
                    // as a Boolean flag.
                    return Sparrow.decryptResponse((Boolean) owner, (byte[]) input);
                }
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves apply unchanged and unwrapped, even types
            // apply does not declare.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...); the
        // cast to T is unchecked, so the throwable is never wrapped.
        throw (T) thrown;
    }
}
