/*
 * Stateless RxJava mapping functions selected by an integer type, shared as one static instance
 * per type plus three named extras. Each case casts its input to the type it expects, so a mapper
 * used on the wrong stream fails with ClassCastException. The cases turn account and HTTP results
 * into login results or Singles, pick keys or settings updates out of device pairs, and test flags
 * and connection states. The last few cases forward their input to static helpers in other
 * classes, and any type outside 0–21 reaches the default provisioning case.
 */
package app.core;

import app.di.AccountResult2;
import app.di.ConnectionState2;
import app.di.DeviceInfo;
import app.di.KeyBundle;
import app.di.UserProfile2;
import app.di.DeviceSettings;
import app.di.FileResult;
import app.di.DownloadProgress;
import app.di.HardwareFamily;
import app.di.LoginResult;
import app.di.ErrorOnlyResponse4;
import app.di.UploadDfuResponse;

import co.evmeto.network.server.data.Account;
import co.evmeto.sdk.ZalveRenDevice;

import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.lock_service.api.ImplLockService;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.certificate.RemoteCertificateFetcher;
import com.miroro.inhomekit.cloud.FennoNixCertificateData;
import com.miroro.inhomekit.fennonix.FennoNixHandler;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.security.cert.CertificateException;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

import event.DeliveryEvent;

import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper3 implements Function {
    /**
     * MAPPER_n holds an instance of type n; the static block assigns each of them once at class
     * load.
     */
    public static final ResultMapper3 MAPPER_0;
    public static final ResultMapper3 MAPPER_1;
    public static final ResultMapper3 MAPPER_10;
    public static final ResultMapper3 MAPPER_11;
    public static final ResultMapper3 MAPPER_12;
    public static final ResultMapper3 MAPPER_13;
    public static final ResultMapper3 MAPPER_14;
    public static final ResultMapper3 MAPPER_15;
    public static final ResultMapper3 MAPPER_16;
    public static final ResultMapper3 MAPPER_17;
    public static final ResultMapper3 MAPPER_18;
    public static final ResultMapper3 MAPPER_19;
    public static final ResultMapper3 MAPPER_2;
    public static final ResultMapper3 MAPPER_20;
    public static final ResultMapper3 MAPPER_21;
    public static final ResultMapper3 MAPPER_22;
    public static final ResultMapper3 MAPPER_3;
    public static final ResultMapper3 MAPPER_4;
    public static final ResultMapper3 MAPPER_5;
    public static final ResultMapper3 MAPPER_6;
    public static final ResultMapper3 MAPPER_7;
    public static final ResultMapper3 MAPPER_8;
    public static final ResultMapper3 MAPPER_9;
    // The callers' names for three of the mappers: the settings change of a device (DeviceSettingsSession),
    // the key bundle of a device (SidewalkDeviceRepository.getVersionInfo) and a present event's profile
    // (FunctionDispatch's delivery-method update).
    public static final ResultMapper3 TO_PARAMS = new ResultMapper3(7);
    public static final ResultMapper3 toKeyBundle = new ResultMapper3(5);
    public static final ResultMapper3 unwrap = new ResultMapper3(16);
    /**
     * Fixed at construction; selects the case in apply.
     */
    public final int type;

    static {
        MAPPER_0 = new ResultMapper3(0);
        MAPPER_1 = new ResultMapper3(1);
        MAPPER_2 = new ResultMapper3(2);
        MAPPER_3 = new ResultMapper3(3);
        MAPPER_4 = new ResultMapper3(4);
        MAPPER_5 = new ResultMapper3(5);
        MAPPER_6 = new ResultMapper3(6);
        MAPPER_7 = new ResultMapper3(7);
        MAPPER_8 = new ResultMapper3(8);
        MAPPER_9 = new ResultMapper3(9);
        MAPPER_10 = new ResultMapper3(10);
        MAPPER_11 = new ResultMapper3(11);
        MAPPER_12 = new ResultMapper3(12);
        MAPPER_13 = new ResultMapper3(13);
        MAPPER_14 = new ResultMapper3(14);
        MAPPER_15 = new ResultMapper3(15);
        MAPPER_16 = new ResultMapper3(16);
        MAPPER_17 = new ResultMapper3(17);
        MAPPER_18 = new ResultMapper3(18);
        MAPPER_19 = new ResultMapper3(19);
        MAPPER_20 = new ResultMapper3(20);
        MAPPER_21 = new ResultMapper3(21);
        MAPPER_22 = new ResultMapper3(22);
    }

    public ResultMapper3(final int type) {
        this.type = type;
    }

    @Override
    public final Object apply(final Object p0) throws CertificateException {
        switch (this.type) {
            case 0: {
                final AccountResult2 accountResult = (AccountResult2) p0;
                final String accessToken = accountResult.label;
                // A null error means success. ERROR_CANNOT_RECOVER becomes ERROR_CANNOT_LOGIN, and
                // any other account error becomes ERROR_UNEXPECTED.
                final AccountResult2.AccountErrorType error = accountResult.errorType;
                LoginResult.LoginErrorType loginError = null;
                if (error != null) {
                    if (error == AccountResult2.AccountErrorType.ERROR_CANNOT_RECOVER) {
                        loginError = LoginResult.LoginErrorType.ERROR_CANNOT_LOGIN;
                    } else {
                        loginError = LoginResult.LoginErrorType.ERROR_UNEXPECTED;
                    }
                }
                return new LoginResult(accessToken, loginError);
            }
            case 1: {
                // For example, [{A, B, C}, {B}] gives {A, C}. Elements after index 1 are ignored.
                final List list = (List) p0;
                // The list must hold at least two elements and both must be Sets. A shorter list
                // throws IndexOutOfBoundsException.
                // The keys the earlier set held and the later one dropped (ScopedSessionRegistry closes their sessions).
                return kotlin.collections.SetsKt.minus((Set) list.get(0), (Iterable) list.get(1));
            }
            case 2:
                // true only when the optional holds Boolean.TRUE; an empty optional or false gives
                // false.
                return Intrinsics.areEqual(((OptionalValue) p0).value, Boolean.TRUE);
            case 3: {
                // Rounds the current time down to the whole minute.
                final long currentTimeMillis = System.currentTimeMillis();
                // For example, 125,000 ms gives 125,000 / 60,000 = 2, times 60,000 = 120,000.
                final long minute = 60000;
                return currentTimeMillis / minute * minute;
            }
            case 4: {
                final DeviceInfo deviceInfo = (DeviceInfo) ((OptionalValue) p0).value;
                Enum hardwareFamily = null;
                if (deviceInfo != null) {
                    hardwareFamily = deviceInfo.family;
                }
                // A missing device info and a missing family both map to HardwareFamily.UNKNOWN.
                return hardwareFamily == null ? HardwareFamily.UNKNOWN : hardwareFamily;
            }
            case 5: {
                final Pair pair = (Pair) p0;
                final UserProfile2 deviceRecords = (UserProfile2) pair.getFirst();
                final DeviceInfo deviceInfo = (DeviceInfo) pair.getSecond();
                // Returns the first record in list order whose counter matches the device's
                // session count. If none matches, the exception below fails the stream.
                for (KeyBundle record : deviceRecords.records) {
                    if (record.counter == deviceInfo.sessionCount) {
                        return record;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            case 6: {
                final Response response = (Response) p0;
                final okhttp3.Response raw = response.raw();
                final int code = raw.code();
                Single single;
                // 200 is success; 400 gives an ERROR_CANNOT_RECOVER account result, which case 0
                // turns into ERROR_CANNOT_LOGIN; every other code becomes an HttpException error.
                if (code != 200) {
                    if (code != 400) {
                        single = Single.error(new HttpException(response));
                    } else {
                        final AccountResult2.AccountErrorType errorType = AccountResult2.AccountErrorType.ERROR_CANNOT_RECOVER;
                        single = Single.just(new AccountResult2(null, null, errorType, 3));
                    }
                } else {
                    final String accessToken = raw.headers().get("accesstoken");
                    // A 200 without an accesstoken header throws here instead of yielding a result
                    // without a token.
                    Intrinsics.checkNotNull(accessToken);
                    final Account account = (Account) response.body();
                    single = Single.just(new AccountResult2(accessToken, account, null, 4));
                }
                return single;
            }
            case 7: {
                final Pair pair = (Pair) p0;
                final DeviceInfo deviceInfo = (DeviceInfo) pair.getFirst();
                // The expected input shape is Pair(DeviceInfo, Pair(DeviceSettings, Date)).
                final Pair settingsPair = (Pair) pair.getSecond();
                final DeviceSettings settings = (DeviceSettings) settingsPair.getFirst();
                final Date date = (Date) settingsPair.getSecond();
                OptionalValue result;
                // Settings equal to the device's current ones give EMPTY, so an unchanged setting
                // produces no update parameters.
                if (!Intrinsics.areEqual(settings, deviceInfo.settings)) {
                    final UUID uuid = deviceInfo.deviceUuid;
                    final DeviceSettingsSession.Params update = new DeviceSettingsSession.Params(uuid, settings, date);
                    result = new OptionalValue<>(update);
                } else {
                    result = OptionalValue.EMPTY;
                }
                return result;
            }
            case 8: {
                final DownloadProgress.State state = (DownloadProgress.State) p0;
                return new Either.Second<>(state);
            }
            case 9: {
                final ConnectionState2 connectionState = (ConnectionState2) p0;
                // true for every state except CONNECTING and CONNECTED, so any disconnected or
                // unknown state passes.
                return connectionState != ConnectionState2.CONNECTING && connectionState != ConnectionState2.CONNECTED;
            }
            case 10: {
                final UploadDfuResponse statusUpdate = (UploadDfuResponse) p0;
                return new OptionalValue<>(statusUpdate);
            }
            case 11: {
                final Response response = (Response) p0;
                // Only exactly 200 succeeds; other 2xx codes also become HttpException errors.
                return response.raw().code() == 200
                        ? Single.just(new ErrorOnlyResponse4(null))
                        : Single.error(new HttpException(response));
            }
            case 12:
                // Ignores its input and always yields false.
                return Boolean.FALSE;
            case 13: {
                // The lock's downloaded archive as the source its unpack step (SwitchFunction 17)
                // takes second.
                final FileResult dfuFileResponse = (FileResult) p0;
                return new Either.Second<>(dfuFileResponse);
            }
            case 14:
                return ZalveRenDevice.mapPair((Pair) p0);
            case 15:
                return ImplLockService.mapResult((DeliveryEvent) p0);
            case 16: {
                final Object value = ((DeliveryEvent) p0).getValue();
                // Cases 16 and 17 are identical; an event without a value throws instead of
                // emitting null.
                Intrinsics.checkNotNull(value);
                return (UserProfile) value;
            }
            case 17: {
                final Object value = ((DeliveryEvent) p0).getValue();
                Intrinsics.checkNotNull(value);
                return (UserProfile) value;
            }
            case 18:
                return Sparrow.mapBytes((byte[]) p0);
            case 19:
                return RemoteCertificateFetcher.parseCertificate((FennoNixCertificateData) p0);
            case 20:
                return FennoNixHandler.mapFlag((Boolean) p0);
            case 21:
                return FirmwareUploadTask.mapCommand((FirmwareUploadTask.Command) p0);
            default:
                return ProvisioningTask.mapStep((ProvisioningTask.Step) p0);
        }
    }
}
