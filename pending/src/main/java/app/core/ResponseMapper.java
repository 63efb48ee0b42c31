/*
 * Holds RxJava functions whose behaviour is picked by an integer id, with one shared instance per
 * id in the static fields. Many ids check a Retrofit Response: they either wrap its body into a
 * result object inside a Single, or fail with HttpException. Other ids map scanner, connection or
 * bolt states onto other enums. One id picks an access choice from profile, device, location and
 * pass data. Others join byte chunks or hand the input to library helpers. Each instance must get
 * the input type its case casts to.
 */
package app.core;

import app.di.ClientAccessEntry;
import app.di.AccountData;
import app.di.AccountOutcome;
import app.di.AccountResult;
import app.di.AccountResult3;
import app.di.AccountSession;
import app.di.BleScanner;
import app.di.BoltStateEvent;
import app.di.DeviceInfo;
import app.di.ErrorOnlyResponse3;
import app.di.ErrorWrapper;
import app.di.FileInfo;
import app.di.GetVersionInfoResponse;
import app.di.InviteResult;
import app.di.LockLocation;
import app.di.OperateBoltResponse;
import app.di.ClientOperationEvent;
import app.di.DeviceType;
import app.di.OperationStatus;
import app.di.Pass2;
import app.di.ResultBoolean;
import app.di.ShortVersion;
import app.support.AppSupport;
import app.di.UploadDfuResponse;
import app.di.UserProfile2;
import app.fennonix.SetupBox;

import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.raw.RawGetAccountUpgradeStatusResponse;
import co.evmeto.network.server.raw.RawRemoveAdminQueueItemResponse;
import co.evmeto.network.server.raw.RawUpdateBlobKeysResponse;
import co.evmeto.sdk.ZalveRen;
import co.evmeto.sdk.ZalveRenDevice;
import co.evmeto.sdk.ZalveRenException;

import com.miroro.inhomekit.fennonix.FirmwareUpdateStep;
import com.miroro.inhomekit.fennonix.FirmwareUpdateStepKt;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseMapper implements Function {

    /**
     * Each number here is the mapperId that selects a case in apply(), so the two must stay in
     * step.
     */
    public static final ResponseMapper toAuthCheck = new ResponseMapper(0);
    public static final ResponseMapper toSuccessResponse = new ResponseMapper(1);
    public static final ResponseMapper toMinVersionCheck = new ResponseMapper(2);
    public static final ResponseMapper toErrorOnlyResponse = new ResponseMapper(3);
    public static final ResponseMapper toAccountToken = new ResponseMapper(4);
    public static final ResponseMapper toUnit = new ResponseMapper(5);
    public static final ResponseMapper toTriggerState = new ResponseMapper(6);
    public static final ResponseMapper toAccountResult = new ResponseMapper(7);
    public static final ResponseMapper toUpgradeStatus = new ResponseMapper(8);
    public static final ResponseMapper toPairMap = new ResponseMapper(9);
    public static final ResponseMapper toAccessChoice = new ResponseMapper(10);
    public static final ResponseMapper toBluetoothState = new ResponseMapper(11);
    public static final ResponseMapper logNetworkError = new ResponseMapper(12);
    public static final ResponseMapper toRemovedAdminAccount = new ResponseMapper(13);
    public static final ResponseMapper concatBytes = new ResponseMapper(14);
    public static final ResponseMapper toInviteResult = new ResponseMapper(15);
    public static final ResponseMapper toUnlockState = new ResponseMapper(16);
    public static final ResponseMapper toBlobKeyAccount = new ResponseMapper(17);
    public static final ResponseMapper toVersionInfo = new ResponseMapper(18);
    public static final ResponseMapper toOptionalValue = new ResponseMapper(19);
    public static final ResponseMapper toLoadAccountResult = new ResponseMapper(20);
    public static final ResponseMapper toLoadedResult = new ResponseMapper(21);
    public static final ResponseMapper deviceFromPair = new ResponseMapper(22);
    public static final ResponseMapper lockFromInt = new ResponseMapper(23);
    public static final ResponseMapper toFennoNixState = new ResponseMapper(24);
    public static final ResponseMapper toSparrowFirmware = new ResponseMapper(25);
    public static final ResponseMapper toSparrowBytes = new ResponseMapper(26);
    public static final ResponseMapper toUploadCommand = new ResponseMapper(27);
    public static final ResponseMapper toProvisioningStep = new ResponseMapper(28);

    /**
     * Values 0 through 27 pick their own case; any other value, 28 included, falls to the
     * provisioning default.
     */
    public final int mapperId;

    public ResponseMapper(int mapperId) {
        this.mapperId = mapperId;
    }

    @Override
    public final Object apply(Object input) {
        switch (mapperId) {
            case 0:
                // instanceof is false for null, so a null state maps to false instead of throwing.
                return ((AccountSession.SessionState) input) instanceof AccountSession.SessionState.SignedIn;

            case 1: {
                Response apiResponse = (Response) input;
                // Only exactly 200 counts as success, so another 2xx such as 204 becomes an
                // HttpException error; the body is never read.
                return apiResponse.code() == 200
                        ? Single.just(new ErrorWrapper(null))
                        : Single.error(new HttpException(apiResponse));
            }

            case 2: {
                ShortVersion version = (ShortVersion) ((OptionalValue) input).value;
                // True only when a version is present and sorts at or after V2_5. An empty value
                // gives null, which areEqual does not match to TRUE, so the result is false.
                return Intrinsics.areEqual(version != null
                        ? Boolean.valueOf(AppSupport.compareSortKeys(version, ShortVersion.V2_5) >= 0)
                        : null, Boolean.TRUE);
            }

            case 3: {
                Response resp = (Response) input;
                return resp.code() == 200
                        ? Single.just(new ErrorOnlyResponse3(null))
                        : Single.error(new HttpException(resp));
            }

            case 4: {
                Response resp2 = (Response) input;
                // The status is read from the raw OkHttp response. On a 200 the accesstoken header
                // must exist, or checkNotNull throws from apply itself rather than through the
                // returned Single.
                okhttp3.Response raw = resp2.raw();
                if (raw.code() == 200) {
                    String accessToken = raw.headers().get("accesstoken");
                    Intrinsics.checkNotNull(accessToken);
                    Account account = (Account) resp2.body();
                    // The body is passed on unchecked, so a 200 with no body yields AccountData
                    // with a null account.
                    return Single.just(new AccountData(accessToken, account, null, 4));
                }
                return Single.error(new HttpException(resp2));
            }

            case 5:
                // The input is ignored, and every value maps to the same Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;

            case 6:
                // A null errorType means the operation was triggered; any error type maps to
                // FAILED.
                return ((OperateBoltResponse) input).errorType == null
                        ? OperationStatus.TRIGGERED
                        : OperationStatus.FAILED;

            case 7: {
                Response resp3 = (Response) input;
                if (resp3.code() == 200) {
                    Account account = (Account) resp3.body();
                    // A 200 with an empty body throws here instead of producing a result.
                    Intrinsics.checkNotNull(account);
                    return Single.just(new AccountResult(account, null, 2));
                }
                return Single.error(new HttpException(resp3));
            }

            case 8: {
                Response resp4 = (Response) input;
                if (resp4.code() == 200) {
                    RawGetAccountUpgradeStatusResponse upgradeStatus = (RawGetAccountUpgradeStatusResponse) resp4.body();
                    Intrinsics.checkNotNull(upgradeStatus);
                    // Only status 1 maps to true; any other status value gives false.
                    return Single.just(new ResultBoolean(upgradeStatus.getStatus() == 1, null, 2));
                }
                return Single.error(new HttpException(resp4));
            }

            case 9: {
                Map map = MapsKt.emptyMap();
                // Pairs an empty map with the incoming flag, which stays second.
                return new Pair<>(map, (Boolean) input);
            }

            case 10: {
                Quadruple quadruple = (Quadruple) input;
                OptionalValue optionalValue = (OptionalValue) quadruple.first;
                OptionalValue optionalValue2 = (OptionalValue) quadruple.second;
                OptionalValue optionalValue3 = (OptionalValue) quadruple.third;
                OptionalValue optionalValue4 = (OptionalValue) quadruple.fourth;
                // The access-entry path needs both the profile (first) and the location (third).
                // Without them, or when the schedule check is not TRUE, control drops to the pass
                // lookup below.
                if (optionalValue.present && optionalValue3.present) {
                    DeviceInfo deviceInfo = (DeviceInfo) optionalValue2.value;
                    Boolean inSchedule;
                    if (deviceInfo == null) {
                        inSchedule = null;
                    } else {
                        Object profileValue = optionalValue.value;
                        Intrinsics.checkNotNull(profileValue);
                        UUID profileUuid = ((UserProfile2) profileValue).uuid;
                        Object locationValue = optionalValue3.value;
                        Intrinsics.checkNotNull(locationValue);
                        // A missing device leaves inSchedule null, which also sends control to the
                        // pass lookup.
                        inSchedule = MiscUtils.isDateInSchedule(deviceInfo, profileUuid,
                                ((LockLocation) locationValue).address);
                    }
                    if (Intrinsics.areEqual(inSchedule, Boolean.TRUE)) {
                        Object deviceValue = optionalValue2.value;
                        Intrinsics.checkNotNull(deviceValue);
                        DeviceInfo checkedDevice = (DeviceInfo) deviceValue;
                        Object userValue = optionalValue.value;
                        Intrinsics.checkNotNull(userValue);
                        UUID userUuid = ((UserProfile2) userValue).uuid;

                        // Look up the current user's access entry on the device
                        Iterator<ClientAccessEntry> accessIterator = checkedDevice.accessEntries.iterator();
                        ClientAccessEntry accessInfo = null;
                        // Takes the first entry whose uuid equals the user's. With no match, role
                        // stays null and roleIndex becomes -1.
                        while (accessIterator.hasNext()) {
                            ClientAccessEntry candidate = accessIterator.next();
                            if (Intrinsics.areEqual(candidate.uuid, userUuid)) {
                                accessInfo = candidate;
                                break;
                            }
                        }
                        ClientAccessEntry.ClientAccessKey role = accessInfo != null ? accessInfo.role : null;

                        int roleIndex;
                        if (role == null) {
                            roleIndex = -1;
                        } else {
                            // The role switch numbers its cases in the enum's order: ADMIN 1, GUEST 2, UNKNOWN 3.
                            roleIndex = role.ordinal() + 1;
                        }

                        // roleIndex 1 yields Blank and 2 yields Wrapper.First. Any other value, -1
                        // included, yields Empty2. Once the schedule check has passed, the pass
                        // list is never consulted.
                        if (roleIndex != 1) {
                            if (roleIndex != 2) {
                                return Choice.Empty2.INSTANCE;
                            }
                            Object firstProfile = optionalValue.value;
                            Intrinsics.checkNotNull(firstProfile);
                            return new Choice.Wrapper.First();
                        }
                        return Choice.Blank.INSTANCE;
                    }
                }

                Object wrapper = null;
                List<Pass2> passList = (List<Pass2>) optionalValue4.value;
                // Passes count only when a device is present, since each pass is checked against
                // that device's uuid.
                if (passList == null || !optionalValue2.present) {
                    passList = null;
                }
                if (passList != null) {
                    Iterator<Pass2> passIterator = passList.iterator();
                    Pass2 activePass = null;
                    while (passIterator.hasNext()) {
                        Pass2 pass2 = passIterator.next();
                        // Admin passes are skipped. The first non-admin pass active for the device
                        // yields Wrapper.Second; if there is none, or no list, the result is
                        // Empty2.
                        if (!pass2.isAdmin) {
                            Object deviceValue = optionalValue2.value;
                            Intrinsics.checkNotNull(deviceValue);
                            if (ScheduleChecker.isPassActive(pass2, ((DeviceInfo) deviceValue).deviceUuid)) {
                                activePass = pass2;
                                break;
                            }
                        }
                    }

                    if (activePass != null) {
                        wrapper = new Choice.Wrapper.Second();
                    }
                }

                return wrapper == null ? Choice.Empty2.INSTANCE : wrapper;
            }

            case 11: {
                // Maps scanner states by declaration order. Ordinals 4 and 5 both become ACTIVE,
                // and any later ordinal throws NoWhenBranchMatchedException.
                int ordinal = ((BleScanner.ScannerState) input).ordinal();
                ZalveRen.BluetoothState state;
                switch (ordinal) {
                    case 0:
                        state = ZalveRen.BluetoothState.NO_BLE_SUPPORT;
                        break;

                    case 1:
                        state = ZalveRen.BluetoothState.DISABLED;
                        break;

                    case 2:
                        state = ZalveRen.BluetoothState.NO_GEO_LOCATION;
                        break;

                    case 3:
                        state = ZalveRen.BluetoothState.NO_LOCATION_SERVICES;
                        break;

                    case 4:
                    case 5:
                        state = ZalveRen.BluetoothState.ACTIVE;
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }

                return state;
            }

            case 12: {
                Throwable error = (Throwable) input;
                timber.log.Timber.tag("NetworkConnectivity").e(error, "Failed to determine hasWifi.");
                // Logs the failure and answers true, so the stream continues with a value instead
                // of ending in an error.
                return Boolean.TRUE;
            }

            case 13: {
                Response resp5 = (Response) input;
                int code = resp5.code();
                // 304 is accepted alongside 200. Retrofit gives no parsed body outside the 2xx
                // range, so a 304 yields an AccountOutcome with a null account.
                if (code != 200 && code != 304) {
                    return Single.error(new HttpException(resp5));
                }
                RawRemoveAdminQueueItemResponse removeResponse = (RawRemoveAdminQueueItemResponse) resp5.body();
                Account account = removeResponse == null ? null : removeResponse.getAccount();
                return Single.just(new AccountOutcome(account, null, 2));
            }

            case 14: {
                Iterable<byte[]> chunks = (List<byte[]>) input;
                // Starts from an empty array and appends each chunk in list order. For example,
                // chunks [1,2] and [3] give [1,2,3]; an empty list gives a zero-length array.
                byte[] acc = new byte[0];
                Iterator<byte[]> chunkIterator = chunks.iterator();
                while (chunkIterator.hasNext()) {
                    byte[] bytes = chunkIterator.next();
                    acc = ArraysKt.plus(acc, bytes);
                }

                return acc;
            }

            case 15: {
                Response resp6 = (Response) input;
                return resp6.code() == 200
                        ? Single.just(new InviteResult(null, null, 3))
                        : Single.error(new HttpException(resp6));
            }

            case 16: {
                // Any missing link (no event, no operation event or no bolt state) falls back to
                // DeviceType.UNKNOWN.
                BoltStateEvent boltStateEvent = (BoltStateEvent) ((OptionalValue) input).value;
                ClientOperationEvent operationEvent = boltStateEvent == null
                        ? null
                        : boltStateEvent.operationEvent;
                DeviceType boltState = operationEvent == null ? null : operationEvent.boltState;
                return boltState == null ? DeviceType.UNKNOWN : boltState;
            }

            case 17: {
                Response resp7 = (Response) input;
                if (resp7.code() == 200) {
                    RawUpdateBlobKeysResponse blobKeysResponse = (RawUpdateBlobKeysResponse) resp7.body();
                    Intrinsics.checkNotNull(blobKeysResponse);
                    return Single.just(new AccountResult3(blobKeysResponse.getAccount(), null, 2));
                }
                return Single.error(new HttpException(resp7));
            }

            case 18:
                // On success the response itself passes through. A set errorType fails with a
                // java.lang.Error whose message ends with that type.
                return (((GetVersionInfoResponse) input).errorType == null ?
                        Single.just(((GetVersionInfoResponse) input)) :
                        Single.error(new Error("Failed to fetch version info: " + (((GetVersionInfoResponse) input).errorType))));

            case 19:
                // Wraps the response as the OptionalValue's value.
                return new OptionalValue<>((UploadDfuResponse) input);

            case 20: {
                Either dfuSource = (Either) input;
                if (dfuSource instanceof Either.First) {
                    // First carries the loaded value. Second carries an AccountError whose enum
                    // name goes into the exception message.
                    return Single.just(((Either.First) dfuSource).getValue());
                } else if (dfuSource instanceof Either.Second) {
                    return Single.error(new ZalveRenException("Failed to load the account: "
                            + ((AccountResult.AccountError) ((Either.Second) dfuSource).getValue()).name(), null));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            case 21:
                // Wraps the file info as the First side of an Either.
                return new Either.First<>((FileInfo) input);

            case 22:
            {
                // ZalveRenDevice.availability's map: the connection state by its declaration order;
                // the subscription flag counts only while disconnected.
                Pair pair = (Pair) input;
                // A null second value at ordinal 2 fails when it is unboxed.
                switch (((Enum) pair.getFirst()).ordinal()) {
                    case 0: return ZalveRenDevice.Availability.CONNECTED;
                    case 1: return ZalveRenDevice.Availability.CONNECTING;
                    case 2: return (Boolean) pair.getSecond() ? ZalveRenDevice.Availability.AVAILABLE : ZalveRenDevice.Availability.UNAVAILABLE;
                    case 3: return ZalveRenDevice.Availability.DISCONNECTING;
                    default: throw new NoWhenBranchMatchedException();
                }
            }

            case 23:
                // ZalveRenLockLayout's outer padding: 15% of the smaller side.
                return (int) (((Integer) input) * 0.15f);

            case 24: {
                SetupBox setup = (SetupBox) input;
                FennoNix box = setup.getBox();
                String bleId = setup.getBleId();
                int index = setup.getDeviceId();
                String key = setup.getHomeId();
                // Returns the box's state stream for this BLE id, with each state mapped together
                // with the device index and home id.
                return box.state(bleId).map(new FennoNixStateMapper(box, bleId, index, key));
            }

            case 25:
                // Converts the update step into an installation progress value with the library's
                // helper.
                return FirmwareUpdateStepKt.toInstallationProgress((FirmwareUpdateStep) input);

            case 26:
                // Sparrow's firmware version read: the bytes as text.
                return StringsKt.decodeToString((byte[]) input);

            case 27:
                // Only a cast, so input of any other type fails here with ClassCastException.
                return (DirectFirmwareUploadTask.Command.UploadFirmwareChunk) input;

            default:
                // Every id outside 0 to 27 arrives here, so the input must be a
                // ProvisioningTask.Step.
                return ProvisioningTask.mapStep((ProvisioningTask.Step) input);
        }
    }
}
