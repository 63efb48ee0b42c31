/*
 * Packs many unrelated RxJava mapping steps into one Function, chosen by the integer kind fixed at
 * construction. apply casts target and its argument to the types that branch expects, then returns
 * a stream, a value or a delegated call. Kinds 0 to 18 have their own cases and any other kind
 * takes the default branch. The record and advertisement branches drop entries older than the same
 * calendar cutoff, key the rest, merge them under the entries already in the target's relay and
 * return a stream that follows that relay. Any throwable raised in apply leaves through
 * sneakyThrow unchanged.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.Advertisement;
import app.di.BleScanner;
import app.di.RetryPipelineFactory;
import app.di.CommandType;
import app.di.DeviceController;
import app.di.DeviceInfo;
import app.di.DeviceQueriesKt;
import app.di.DeviceRepository;
import app.di.DeviceSession;
import app.di.DeviceSessionRegistry;
import app.di.DeviceStreamsKt;
import app.di.FileResult;
import app.di.FirmwareSession;
import app.di.HardwareFamily;
import app.di.LocationPermissionsTracker;
import app.di.Locations2;
import app.di.LockLocation;
import app.di.MapValuesAccessor;
import app.di.MapValuesAccessor2;
import app.di.RadioStateMonitor;
import app.di.RelayAcceptor;
import app.di.RxOperators;
import app.di.StoredRecord;
import app.di.CalendarOffsetAction;
import app.di.DeviceRepository.UnownDeviceAction;
import app.di.UserProfile2;
import app.di.FirmwareInfo2;
import app.di.UnexpectedVersionInfoErrorKt;
import logging.Logger2;

import android.os.SystemClock;

import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.data.DownloadFirmwareRequest;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.UserProfileKt;
import com.miroro.inhome.onboarding.ImplOnBoardingService;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.InstallBoxTask;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.Magnet;
import com.miroro.inhomekit.fennonix.RequestMode;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

import retrofit2.HttpException;

public final class DispatchFunction2 implements Function {
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch, cast per case; a target of the wrong type for its kind fails
     * with ClassCastException when apply runs.
     */
    public final Object target;

    public DispatchFunction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) throws FileNotFoundException {
        // Checked exceptions from the file copy reach the caller unchanged through the catch
        // below, even though apply declares only FileNotFoundException.
        try {
            switch (this.kind) {
                case 0:
                    ConnectionStateObserver this_remove_grace_period_disconnection = (ConnectionStateObserver) this.target;
                    // lastEmitted is read as a deadline on the elapsedRealtime clock, and only a
                    // true input with a positive value arms the timer.
                    if (((Boolean) obj).booleanValue()) {
                        long j = this_remove_grace_period_disconnection.lastEmitted;
                        if (j > 0L) {
                            // Remaining time is clamped at zero: lastEmitted 5000 at elapsed 3000
                            // gives a 2000 ms timer, while at elapsed 6000 it gives 0 and fires at
                            // once.
                            long duration = kotlin.ranges.RangesKt.coerceAtLeast(j - SystemClock.elapsedRealtime(), 0L);
                            Logger2.tag("Device").info("[" + this_remove_grace_period_disconnection.bleDevice.deviceName + "] Auto-disconnecting in " + duration + " msec..");
                            // The timer runs on the observer's own scheduler rather than a default
                            // one.
                            return Observable.timer(duration, TimeUnit.MILLISECONDS, this_remove_grace_period_disconnection.scheduler);
                        }
                    }
                    // A false input or a non-positive lastEmitted returns an empty stream, so no
                    // disconnect is scheduled.
                    return Observable.empty();
                case 1:
                    Observable tryNext = (Observable) this.target;
                    // A false input swaps in never(), which neither emits nor completes, so
                    // downstream stays idle instead of receiving the target's items.
                    if (!((Boolean) obj).booleanValue()) {
                        tryNext = Observable.never();
                    }
                    return tryNext;
                case 2:
                    byte[] command = (byte[]) obj;
                    FirmwareSession sendUntil = (FirmwareSession) this.target;
                    return sendUntil.sendCommand(command);
                case 3:
                    return ((BleRequests) this.target).fetchSession((byte[]) obj);
                case 4:
                    SessionController stateRelayController = (SessionController) this.target;
                    OptionalValue state = (OptionalValue) obj;
                    BehaviorRelay<OptionalValue<ServiceRegistry>> stateRelay = stateRelayController.stateRelay;
                    // An absent state is replaced by a present one wrapping an empty
                    // ServiceRegistry, so this branch never puts an absent value into the relay.
                    if (!state.present) {
                        state = new OptionalValue<>(new ServiceRegistry(kotlin.collections.MapsKt.emptyMap()));
                    }
                    stateRelay.accept(state);
                    // The BehaviorRelay replays the value just accepted to each new subscriber;
                    // skip(1) drops that replay so only later changes come through.
                    return stateRelayController.stateRelay.skip(1L);
                case 5:
                    ReplayingRepository this_run = (ReplayingRepository) this.target;
                    Pair pair = (Pair) obj;
                    String aliasPrefix = (String) pair.getFirst();
                    String file = (String) pair.getSecond();
                    // Only the first value of the unwrapped state stream is used; if the stream
                    // ends without one, firstOrError fails with NoSuchElementException. The pair's
                    // two strings go with that value into StringPairMapper kind 1.
                    return RxOperators.unwrapPresent(this_run.service.getStateObservable()).firstOrError().map(new StringPairMapper(aliasPrefix, file, 1));
                case 6:
                    DeviceRepository this_delete_unowned_devices = (DeviceRepository) this.target;
                    Pair accountPair = (Pair) obj;
                    Account account = (Account) accountPair.getFirst();
                    // Known devices are the keys of every stored lock location, flattened into one
                    // list.
                    Iterable locations = ((Locations2) accountPair.getSecond()).locations;
                    ArrayList knownDevices = new ArrayList<>();
                    for (LockLocation lockLocation : (Iterable<LockLocation>) locations) {
                        kotlin.collections.CollectionsKt.addAll(knownDevices, lockLocation.keys);
                    }
                    // collectionSizeOrDefault presizes the list from the source size, using 10
                    // only when the source is not a Collection.
                    ArrayList knownIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(knownDevices, 10));
                    for (DeviceInfo deviceInfo : (ArrayList<DeviceInfo>) knownDevices) {
                        knownIds.add(deviceInfo.deviceUuid);
                    }
                    Iterable accountLocations = account.getLocations();
                    ArrayList unownedIds = new ArrayList<>();
                    // Each account location contributes the device UUIDs absent from knownIds.
                    // Example: known {A, B} and account devices {A, C} give [C]; a UUID missing in
                    // two locations appears twice.
                    for (Account.Location location : (Iterable<Account.Location>) accountLocations) {
                        Iterable devices = location.getDevices();
                        ArrayList deviceIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(devices, 10));
                        for (Account.Location.Device device : (Iterable<Account.Location.Device>) devices) {
                            deviceIds.add(device.getDeviceUuid());
                        }
                        ArrayList missing = new ArrayList<>();
                        for (Object element : deviceIds) {
                            if (!knownIds.contains((UUID) element)) {
                                missing.add(element);
                            }
                        }
                        kotlin.collections.CollectionsKt.addAll(unownedIds, missing);
                    }
                    // The list is passed on even when empty; BatchFunction kind 2 receives the
                    // whole list together with the UnownDeviceAction bound to this repository.
                    Single just = Single.just(unownedIds);
                    UnownDeviceAction unownDeviceAction = new UnownDeviceAction(this_delete_unowned_devices);
                    return just.flatMap(new BatchFunction(2, unownDeviceAction));
                case 7:
                    DeviceSessionRegistry deviceSessionRegistry = (DeviceSessionRegistry) this.target;
                    OptionalValue records = (OptionalValue) obj;
                    Date now = new Date();
                    // A record counts as recent only if updatedAt is strictly after now shifted by
                    // CalendarOffsetAction(-30). A record exactly at the cutoff is dropped.
                    Date cutoffTime = ThreadCalendar.CalendarFactory.withCalendar(ThreadCalendar.helper, now, null, new CalendarOffsetAction(-30), 1);
                    Collection storedRecords = (Collection) records.value;
                    LinkedHashMap linkedHashMap = null;
                    // An empty collection is handled like an absent one and leaves the relay
                    // untouched.
                    if (storedRecords == null || !!storedRecords.isEmpty()) {
                        storedRecords = null;
                    }
                    if (storedRecords != null) {
                        ArrayList recentRecords = new ArrayList<>();
                        Iterator recordIterator = storedRecords.iterator();
                        while (recordIterator.hasNext()) {
                            Object element = recordIterator.next();
                            if (((StoredRecord) element).createdAt.compareTo(cutoffTime) > 0) {
                                recentRecords.add(element);
                            }
                        }
                        int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(recentRecords, 10));
                        // Capacity comes from mapCapacity of the filtered count, but is never
                        // below 16.
                        linkedHashMap = new LinkedHashMap(mapCapacity < 16 ? 16 : mapCapacity);
                        for (Object element : recentRecords) {
                            // Keyed by type: when two recent records share a type, the later one
                            // in iteration order replaces the earlier.
                            linkedHashMap.put(((StoredRecord) element).type, element);
                        }
                    }
                    if (linkedHashMap != null) {
                        Map<Integer, StoredRecord> value = deviceSessionRegistry.devicesRelay.getValue();
                        // The relay must already hold a map; an empty relay throws
                        // NullPointerException here.
                        Intrinsics.checkNotNull(value);
                        // plus lets the relay's current entries override the new ones on equal
                        // keys: new {3: r1} and current {3: r2} yield {3: r2}.
                        Map merged = kotlin.collections.MapsKt.plus(linkedHashMap, value);
                        deviceSessionRegistry.devicesRelay.accept(merged);
                    }
                    Observable sessionDevices = deviceSessionRegistry.devicesRelay;
                    // The returned stream is the relay itself, so later accepts by other code also
                    // reach subscribers, each map passed through ValueConverter kind 3.
                    return sessionDevices.map(new ValueConverter(MapValuesAccessor.INSTANCE, 3));
                case 8:
                    DfuController firmwareUpdater = (DfuController) this.target;
                    Quintuple values = (Quintuple) obj;
                    OptionalValue range = (OptionalValue) values.first;
                    HardwareFamily stage = (HardwareFamily) values.second;
                    UUID deviceId = (UUID) values.third;
                    FirmwareInfo2 info = (FirmwareInfo2) values.fourth;
                    OptionalValue baseUrl = (OptionalValue) values.fifth;
                    // start is read when apply runs, before subscription, and is handed to
                    // ResultConsumer with stage and info.
                    long start = SystemClock.elapsedRealtime();
                    // The download uses deviceId and range's value. DownloadStateHandler runs on
                    // subscribe, DfuUploadMapper gets the download result with baseUrl and range,
                    // and observeWithFlag wraps the whole chain with a RelayAcceptor on the
                    // controller's busy relay.
                    return RxOperators.observeWithFlag(firmwareUpdater.downloadDfuFromServer.download(deviceId, (String) range.value).doOnSubscribe(new DownloadStateHandler(firmwareUpdater, 0))
                            .flatMap(new DfuUploadMapper(firmwareUpdater, baseUrl, range, 0))
                            .doOnSuccess(new ResultConsumer(firmwareUpdater, baseUrl, range, start, stage, info)), new RelayAcceptor(firmwareUpdater.busy));
                case 9:
                    DownloadFirmwareRequest withRange = (DownloadFirmwareRequest) this.target;
                    retrofit2.Response response = (retrofit2.Response) obj;
                    // Only status 200 is written to disk; any other code, including other 2xx
                    // codes, becomes an HttpException error without reading the body.
                    if (response.code() == 200) {
                        okhttp3.ResponseBody body = (okhttp3.ResponseBody) response.body();
                        Intrinsics.checkNotNull(body);
                        okio.BufferedSource receive = body.source();
                        Throwable th = null;
                        // Copy the body into the firmware file, closing both streams like Kotlin's use()
                        try {
                            File firmwareFile = withRange.getFirmwareFile();
                            Intrinsics.checkNotNull(firmwareFile);
                            // The sink is opened with append false, so an existing firmware file
                            // is overwritten.
                            okio.BufferedSink sink = okio.Okio.buffer(okio.Okio.sink(firmwareFile, false));
                            Throwable sinkError = null;
                            try {
                                sink.writeAll(receive);
                            } catch (Throwable t) {
                                sinkError = t;
                                throw t;
                            } finally {
                                // closeFinally closes the sink, adding any close failure as
                                // suppressed to a write failure, before the outer finally closes
                                // the source.
                                kotlin.io.CloseableKt.closeFinally(sink, sinkError);
                            }
                            return Single.just(new FileResult(withRange.getFirmwareFile(), null, 2));
                        } catch (Throwable t) {
                            th = t;
                            // A failed write or close is thrown out of apply rather than returned
                            // as Single.error.
                            throw t;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(receive, th);
                        }
                    }
                    return Single.error(new HttpException(response));
                case 10:
                    BleScanner bleScanner = (BleScanner) this.target;
                    Boolean scanning = (Boolean) obj;
                    BleScanner.Companion companion = BleScanner.Companion;
                    // While scanning, the three inputs are combined and distinctUntilChanged drops
                    // repeats, so ScannerFunction kind 15 rebuilds only on a real change;
                    // switchMap disposes the previous inner stream each time.
                    if (scanning.booleanValue()) {
                        return Observable.combineLatest(bleScanner.getPendingScans().map(RxMapper.IS_POSITIVE), bleScanner.getActiveScans().map(RxMapper.IS_POSITIVE_VALUE), bleScanner.getBluetoothEnabled(), TripleFunction.INSTANCE_A)
                                .distinctUntilChanged().switchMap(new ScannerFunction(bleScanner, 15));
                    }
                    // When not scanning, a single pair holding null and false is emitted.
                    return Observable.just(new Pair(null, Boolean.FALSE));
                case 11:
                    RequestQueuePresenter.RequestEntry origin = (RequestQueuePresenter.RequestEntry) this.target;
                    ZalveRenResult result = (ZalveRenResult) obj;
                    return new Pair<>(origin, result);
                case 12:
                    KeypadDfuHelper keypadDfuHelper = (KeypadDfuHelper) this.target;
                    Boolean connected = (Boolean) obj;
                    Logger2.tag("KeypadDfuHelper").debug("fetching keypad version ");
                    DeviceController deviceController = keypadDfuHelper.session.bleManager;
                    GetVersionInfoRequest versionInfoRequest = GetVersionInfoRequest.INSTANCE;
                    DeviceController session = deviceController;
                    // The controller's gateway session supplies the device, the retry and the
                    // error mapping used below.
                    FirmwareSession firmwareSession = session.gateway;
                    // The connection cycle and the keypad's admin session complete before the version
                    // request is sent. A failure maps to the unexpected version error, and
                    // KeypadInfoConsumer 0 publishes the keypad's version on success.
                    Single keypadVersionInfo = firmwareSession.mapErrorsOrDefault(firmwareSession.runWithRetry(DeviceStreamsKt.awaitConnectionCycle(firmwareSession.device).andThen(firmwareSession.ensureAdminSessionForKeypad()), new RetryPipelineFactory(firmwareSession, versionInfoRequest)), UnexpectedVersionInfoErrorKt.getUnexpectedVersionInfoError(),
                            "getKeypadVersionInfo").doOnSuccess(new KeypadInfoConsumer(session, 0)).doOnError(ResultConsumer4.KEYPAD_VERSION);
                    // The subscription tracker is given 10 and false, and the command is queued as
                    // GET_VERSION_INFO.
                    Single retried = session.stateObserver.trackSubscription(keypadVersionInfo, 10, false);
                    CommandType commandType = CommandType.GET_VERSION_INFO;
                    return session.interactor.gate(retried, commandType);
                case 13:
                    ResultRelayController resultRelayController = (ResultRelayController) this.target;
                    Triple triple = (Triple) obj;
                    ResultRelayController.PendingRequest pending = (ResultRelayController.PendingRequest) triple.component1();
                    UserProfile2 user = (UserProfile2) triple.component2();
                    byte[] tokenBytes = (byte[]) triple.component3();
                    // Only the first value found for pending.name is used. AccountUpgradeFunction
                    // kind 1 turns it into a Single with the token bytes and user,
                    // FunctionDispatch kind 15 maps the result, ActionDispatcher kind 4 runs on
                    // disposal, and any error is replaced by DispatchFunction kind 13's stream for
                    // pending.
                    return RxOperators.unwrapPresent(DeviceQueriesKt.observeComponentWithName(resultRelayController.relayStore, pending.name)).firstElement()
                            .flatMapSingle(new AccountUpgradeFunction(resultRelayController, pending, tokenBytes, user, 1)).map(new FunctionDispatch(pending, 15))
                            .doOnDispose(new ActionDispatcher(pending, 4)).onErrorResumeNext(new DispatchFunction(pending, 13));
                case 14:
                    RadioStateMonitor radioStateMonitor = (RadioStateMonitor) this.target;
                    Boolean granted = (Boolean) obj;
                    // The monitor keeps no permission tracker: one over its application and the main
                    // scheduler, as ApplicationSchedulerFactory builds the tracker.
                    LocationPermissionsTracker settingsStore = new LocationPermissionsTracker(radioStateMonitor.getApplication(), io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                    // Without the permission, PermissionOrRssiSupplier is used; with it,
                    // LocationPermissionSupplier. defer builds the stream separately for each
                    // subscriber.
                    if (!granted.booleanValue()) {
                        return Observable.defer(new PermissionOrRssiSupplier(settingsStore, 0));
                    }
                    return Observable.defer(new LocationPermissionSupplier(settingsStore));
                case 15:
                    DeviceListSession deviceListSession = (DeviceListSession) this.target;
                    OptionalValue advertisements = (OptionalValue) obj;
                    Date currentDate = new Date();
                    // Same CalendarOffsetAction(-30) cutoff as the record branch, here in milliseconds. Only
                    // advertisements with a timestamp strictly greater are kept.
                    long cutoffMillis = ThreadCalendar.CalendarFactory.withCalendar(ThreadCalendar.helper, currentDate, null, new CalendarOffsetAction(-30), 1).getTime();
                    Collection storedAdvertisements = (Collection) advertisements.value;
                    LinkedHashMap advertisementMap = null;
                    if (storedAdvertisements == null || !!storedAdvertisements.isEmpty()) {
                        storedAdvertisements = null;
                    }
                    if (storedAdvertisements != null) {
                        ArrayList recentAdvertisements = new ArrayList<>();
                        Iterator advertisementIterator = storedAdvertisements.iterator();
                        while (advertisementIterator.hasNext()) {
                            Object element = advertisementIterator.next();
                            Integer timestamp = ((Advertisement) element).timestamp;
                            // A null timestamp throws NullPointerException here and fails the
                            // whole branch.
                            Intrinsics.checkNotNull(timestamp);
                            // The cutoff is converted through formatTimestamp for every element
                            // and compared with the timestamp; equal values are dropped.
                            if (timestamp.intValue() > CommonExtensions.formatTimestamp(new Date(cutoffMillis))) {
                                recentAdvertisements.add(element);
                            }
                        }
                        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(recentAdvertisements, 10));
                        advertisementMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        for (Object element : recentAdvertisements) {
                            Advertisement advertisement = (Advertisement) element;
                            UUID id = advertisement.deviceUuid;
                            long leastSignificantBits = id.getLeastSignificantBits();
                            // Key mixes both UUID halves, the code and the optional sub id
                            long key = id.getMostSignificantBits() ^ leastSignificantBits ^ advertisement.nonceByte;
                            Short subId = advertisement.sequenceId;
                            // A null sequenceId counts as 0; a negative one is sign-extended to
                            // long before the XOR.
                            advertisementMap.put((subId == null ? 0L : subId.shortValue()) ^ key, element);
                        }
                    }
                    if (advertisementMap != null) {
                        Map<Long, Advertisement> currentValue = deviceListSession.devicesRelay.getValue();
                        Intrinsics.checkNotNull(currentValue);
                        // As with records, entries already in the relay win over new ones on an
                        // equal key.
                        Map mergedAdvertisements = kotlin.collections.MapsKt.plus(advertisementMap, currentValue);
                        deviceListSession.devicesRelay.accept(mergedAdvertisements);
                    }
                    Observable listDevices = deviceListSession.devicesRelay;
                    // Subscribers follow the relay itself, each map passed through ValueConverter
                    // kind 4.
                    return listDevices.map(new ValueConverter(MapValuesAccessor2.INSTANCE, 4));
                case 16:
                    ImplOnBoardingService onBoardingService = (ImplOnBoardingService) this.target;
                    Pair update = (Pair) obj;
                    UserProfile.DeliveryDetailsUpdate deliveryDetailsUpdate = (UserProfile.DeliveryDetailsUpdate) update.getFirst();
                    UserProfile userProfile = (UserProfile) update.getSecond();
                    UserProfile.DeliveryDetail deliveryDetails = null;
                    UserProfile.Home selectedHome = UserProfileKt.selectedHome(userProfile);
                    // With no selected home the profile is saved unchanged; otherwise its delivery
                    // details become the update merged with the home's current details.
                    if (selectedHome != null) {
                        UserProfile.Home currentHome = UserProfileKt.selectedHome(userProfile);
                        selectedHome.setDelivery_details(UserProfileKt.toDeliveryDetails(deliveryDetailsUpdate,
                                currentHome != null ? currentHome.getDelivery_details() : deliveryDetails));
                    }
                    // The insert runs synchronously inside apply, before the returned Observable
                    // is subscribed.
                    onBoardingService.userProfileRepository.insert(userProfile);
                    return Observable.just(userProfile);
                case 17:
                    return InstallBoxTask.fetchCustomerCertificate((InstallBoxTask) this.target, (ConnectionState) obj);
                case 18:
                    return Sparrow.mapResultPair((Sparrow) this.target, (Pair) obj);
                // Every kind outside 0 to 18 ends here.
                default:
                    return Magnet.requestMtuObservable((RequestMode) this.target, (Peripheral) obj);
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw here only ends the branch for the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so no check
        // runs and the original throwable, checked or not, propagates as it is.
        throw (T) thrown;
    }
}
