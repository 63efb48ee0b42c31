/*
 * Pushes a device's settings to the server as the settings change. start combines the device
 * looked up by BLE name in the settings store with the distinct settings stream and turns each
 * pair into a Params. It passes that through RxOperators.switchIfEnabled with the online flag,
 * drops repeats, and throttles to one value per second on the given scheduler. Each surviving
 * Params becomes an UpdateDeviceSettingsRequest, and each (Params, response) result goes to an
 * EventConsumer bound to this session.
 */
package app.core;

import app.di.DeviceQueriesKt;
import app.di.DeviceSettings;
import app.di.RelayStore;
import app.di.RxOperators;
import app.di.NetworkStatusMonitor;
import app.di.UnexpectedErrorFactory2;

import android.os.Looper;

import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.data.UpdateDeviceSettingsRequest;

import conversion.SettingsConverters;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;


public final class DeviceSettingsSession extends DisposableController {
    public final RetryingRequest api;
    public final String deviceId;
    public final Observable<OptionalValue<DeviceSettings>> settingsStream;
    public final RelayStore settings;
    public final Scheduler scheduler;
    public final NetworkStatusMonitor connectivity;

    /**
     * Value holding what one update sends: the device UUID, the settings, and the Date mapped in
     * with them. equals compares all three with null-tolerant areEqual. hashCode needs all three
     * non-null and folds them as (uuid*31 + settings)*31 + timestamp, so field hashes 1, 2 and 3
     * give 1026.
     */
    public static final class Params {

        public final UUID deviceUuid;
        public final DeviceSettings deviceSettings;
        public final Date timestamp;

        public Params(UUID deviceUuid, DeviceSettings deviceSettings, Date timestamp) {
            this.deviceUuid = deviceUuid;
            this.deviceSettings = deviceSettings;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            Params params = (Params) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(deviceUuid, params.deviceUuid) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceSettings, params.deviceSettings) || !kotlin.jvm.internal.Intrinsics.areEqual(timestamp, params.timestamp)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int uuidHash = deviceUuid.hashCode() * 31;
            int settingsHash = (deviceSettings.hashCode() + uuidHash) * 31;
            return timestamp.hashCode() + settingsHash;
        }

        @Override
        public String toString() {
            return SettingsHelper.startBuilder("Params(deviceUuid=").append(deviceUuid).append(", deviceSettings=").append(deviceSettings).append(", timestamp=").append(timestamp).append(')').toString();
        }
    }

    public DeviceSettingsSession(
          RetryingRequest api,
          String deviceId,
          Observable<OptionalValue<DeviceSettings>> settingsStream,
          RelayStore settings,
          Scheduler scheduler,
          NetworkStatusMonitor connectivity
    ) {
        this.api = api;
        this.deviceId = deviceId;
        this.settingsStream = settingsStream;
        this.settings = settings;
        this.scheduler = scheduler;
        this.connectivity = connectivity;
    }

    @Override
    public void start() {
        super.start();
        // combineLatest emits only once both the device and the settings have emitted, then again
        // on each new value of either. The settings are deduplicated before the
        // RxMapper.WRAP_WITH_NOW map, so an equal settings value repeated upstream is dropped
        // before that mapping runs.
        Observable combineLatest = Observable.combineLatest(RxOperators.unwrapPresent(DeviceQueriesKt.observeDeviceByBleName(settings, deviceId)), RxOperators.unwrapPresent(settingsStream).distinctUntilChanged().map(RxMapper.WRAP_WITH_NOW), PairOrNotEqualFunction.PAIR_ONE).map(ResultMapper3.TO_PARAMS);

        Observable<Boolean> forward = connectivity.isOnline();

        Scheduler backScheduler = scheduler;

        Looper ui = MainThreadGuard.mainLooper;
        // throttleLatest lets the first value through at once, then at most one per second,
        // keeping the newest of each window. switchMapSingle disposes the pending request when the
        // next value arrives, so only the latest settings finish sending.
        addDisposable(RxOperators.unwrapPresent(RxOperators.switchIfEnabled(combineLatest, forward).distinctUntilChanged().throttleLatest(1L, TimeUnit.SECONDS, backScheduler).switchMapSingle(new Function() {
            @Override
            public Object apply(Object allValues) {
                Object value = ((OptionalValue) allValues).value;
                Single single;
                // An empty optional yields Single.just(EMPTY) instead of a request, so an empty
                // value arriving mid-request still cancels the pending one.
                if (value == null) {
                    single = null;
                } else {
                    Params params = (Params) value;
                    RetryingRequest retryingRequest = api;
                    UUID uuid = params.deviceUuid;
                    Date date = params.timestamp;
                    Account.Location.Device.TxPower f = SettingsConverters.toTxPower(params.deviceSettings.beaconTxPowerDbm);
                    Account.Location.Device.TxPower f2 = SettingsConverters.toTxPower(params.deviceSettings.bleTxPowerDbm);
                    DeviceSettings deviceSettings = params.deviceSettings;
                    int i = deviceSettings.autoLockSeconds;
                    boolean z = deviceSettings.approachToUnlockEnabled;
                    // The low-power flag is true for every blePowerMode other than NORMAL.
                    boolean z2 = deviceSettings.blePowerMode != DeviceSettings.PowerMode.NORMAL;
                    boolean z3 = deviceSettings.knockToLockEnabled;
                    Account.Location.Device.PowerLevel powerLevel = null;
                    // Maps by ordinal, so this depends on the declaration order of soundVolume's
                    // enum: 0 OFF, 1 LOW, 2 MEDIUM, 3 HIGH, 4 UNKNOWN. Any other ordinal throws
                    // NoWhenBranchMatchedException inside the mapper, which RxJava delivers as an
                    // error on the stream.
                    switch (deviceSettings.soundVolume.ordinal()) {
                        case 0:
                            powerLevel = Account.Location.Device.PowerLevel.OFF;
                            break;
                        case 1:
                            powerLevel = Account.Location.Device.PowerLevel.LOW;
                            break;
                        case 2:
                            powerLevel = Account.Location.Device.PowerLevel.MEDIUM;
                            break;
                        case 3:
                            powerLevel = Account.Location.Device.PowerLevel.HIGH;
                            break;
                        case 4:
                            powerLevel = Account.Location.Device.PowerLevel.UNKNOWN;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    DeviceSettings currentSettings = params.deviceSettings;
                    Integer num = currentSettings.touchToLockSeconds;
                    Boolean bool = currentSettings.touchToUnlockEnabled;
                    // Arguments are positional: UUID, timestamp, a null, beacon then BLE TX power,
                    // auto-lock seconds, knock-to-lock, approach-to-unlock, a null, sound level,
                    // touch-to-lock seconds, touch-to-unlock, the low-power flag, three nulls, and
                    // the operation name. Knock-to-lock comes before approach-to-unlock.
                    UpdateDeviceSettingsRequest updateDeviceSettingsRequest = new UpdateDeviceSettingsRequest(uuid, date, null, f, f2, Integer.valueOf(i), Boolean.valueOf(z3), Boolean.valueOf(z), null, powerLevel, num, bool, Boolean.valueOf(z2), null, null, null, "updatedevicesettings");
                    // The response is flat-mapped by RxMapper.UPGRADE_RESPONSE, and
                    // UpdateResultMapper pairs it with these Params.
                    single = retryingRequest.fetchWithTimeoutAndFallback(retryingRequest.api.updateDeviceSettings(updateDeviceSettingsRequest).flatMap((Function) RxMapper.UPGRADE_RESPONSE), UnexpectedErrorFactory2.INSTANCE, "updateDeviceSettings").map(new UpdateResultMapper<Object, Object>(params));
                }
                if (single == null) {
                    OptionalValue optionalValue = OptionalValue.EMPTY;
                    single = Single.just(OptionalValue.EMPTY);
                }
                return single;
            }
        })).subscribe(new EventConsumer(this, 7)));
    }
}
