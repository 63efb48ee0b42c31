/*
 * Groups five RxJava mapping steps, selected by the variant fixed at construction, and the three
 * generic fields hold the values each step captured. Variant 0 turns a finished keypad firmware
 * download into a start-DFU command and an upload. Variant 1 reports the keypad's firmware version
 * to the server. Variant 2 assembles a DfuState from three optional upload responses. Variant 3
 * finishes a login by signing in and fetching the account. Any other variant hands its values to
 * pairHardwareId. The casts in each branch rely on the creator passing the matching types for that
 * variant.
 */
package app.core;

import app.di.DeviceRepository;
import app.di.AccountSession;
import app.di.Command;
import app.di.CommandType;
import app.di.DeviceController;
import app.di.DeviceBoltViewModel;
import app.di.DeviceStreamsKt;
import app.di.StartDfuRequest;
import app.di.DfuRequest;
import app.di.ErrorPayload;
import app.di.FileOperationResult;
import app.di.FirmwareSession;
import app.di.GetVersionInfoResponse;
import app.di.FileInfo;
import app.di.LoginResult;
import app.di.ShortVersionErrorMapper2;
import app.di.RetryWithDelayFunction;
import app.di.ProtocolResponse;
import app.di.ResponseStatus;
import app.di.SignatureType;
import app.di.TargetVersionInfo;
import app.di.UnexpectedErrorMapper3;
import app.di.UploadDfuResponse;
import app.di.UploadProgressCallback;
import app.di.Version;
import app.di.VersionInfo;
import app.di.FirmwareInfo2;

import co.evmeto.bixby.BixbyException;
import co.evmeto.client.task.DownloadKeypadDfuFromServer;
import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.data.UpdateKeypadFirmwareVersionRequest;
import co.evmeto.sdk.ZalveRenException;

import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.cloud.OptionalDataClass;
import com.miroro.inhomekit.fennonix.BatteryLevel;
import com.miroro.inhomekit.fennonix.FennoNixLockState;

import conversion.FrameConfigs;
import logging.Logger2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;


public final class KeypadDfuDownloadStep implements Function {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int variant;

    public KeypadDfuDownloadStep(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object apply(Object obj) throws BixbyException, BadPaddingException, IllegalBlockSizeException {
        // z starts true and is cleared only in variant 3, when the login result carries an error.
        boolean z = true;
        Object result;
        switch (this.variant) {
            case 0:
                KeypadDfuHelper keypadDfuHelper = (KeypadDfuHelper) this.first;
                OptionalValue optionalValue = (OptionalValue) this.second;
                OptionalValue optionalValue2 = (OptionalValue) this.third;
                DownloadKeypadDfuFromServer.DownloadState downloadState = (DownloadKeypadDfuFromServer.DownloadState) obj;
                Logger2.Logger logger = Logger2.tag("KeypadDfuHelper");
                StringBuilder append = new StringBuilder().append("Download dfu success ");
                // Successful when no result reports an error, there is no download error and at least one image file exists
                FileInfo infoResult = downloadState.getResponse();
                // This check has three outcomes. A missing info response gives null, which is not
                // FALSE, so it does not fail the check. Only a response whose error is set yields
                // FALSE.
                Boolean infoSucceeded = infoResult == null ? null : Boolean.valueOf(infoResult.error == null);
                boolean succeeded;
                if (!Intrinsics.areEqual(infoSucceeded, Boolean.FALSE)) {
                    FileOperationResult fileResult = downloadState.getStatus();
                    // Example: no response, a status with no error, no download error and only a
                    // zip file give true. A response whose error is set gives false before any
                    // other check runs.
                    succeeded = !Intrinsics.areEqual(fileResult == null ? null : Boolean.valueOf(fileResult.error == null), Boolean.FALSE)
                            && downloadState.getError() == null
                            && (downloadState.getUnpackedFile() != null || downloadState.getZipFile() != null || downloadState.getTempFile() != null);
                } else {
                    succeeded = false;
                }
                logger.debug(append.append(succeeded).append(' ').toString());
                FileInfo infoResult2 = downloadState.getResponse();
                boolean readyToUpload;
                // readyToUpload applies the same checks as succeeded. succeeded is only logged,
                // and this value decides the branch.
                if (!Intrinsics.areEqual(infoResult2 == null ? null : Boolean.valueOf(infoResult2.error == null), Boolean.FALSE)) {
                    FileOperationResult fileResult2 = downloadState.getStatus();
                    readyToUpload = !Intrinsics.areEqual(fileResult2 == null ? null : Boolean.valueOf(fileResult2.error == null), Boolean.FALSE)
                            && downloadState.getError() == null
                            && (downloadState.getUnpackedFile() != null || downloadState.getZipFile() != null || downloadState.getTempFile() != null);
                } else {
                    readyToUpload = false;
                }
                if (readyToUpload) {
                    // The helper's DfuRequest supplies the key and iv, which are sent as init and
                    // signature data. It also supplies the device whose connection carries every
                    // command below.
                    DfuRequest uploader = keypadDfuHelper.dfuParams;
                    // When the third value is present, the stored target version is not used
                    if (optionalValue2.present) {
                        optionalValue = null;
                    }
                    TargetVersionInfo targetVersion;
                    FirmwareInfo2 versionInfo2;
                    // The stored target version is copied field by field into the firmware info,
                    // which later selects the frame config.
                    if (optionalValue != null && (targetVersion = (TargetVersionInfo) optionalValue.value) != null) {
                        versionInfo2 = new FirmwareInfo2(targetVersion.buildConfig, targetVersion.buildPhase, targetVersion.buildType, targetVersion.updatedAt, targetVersion.version);
                    } else {
                        versionInfo2 = null;
                    }
                    if (versionInfo2 == null) {
                        // Default to a release build of version 1.0.0.0 dated now
                        versionInfo2 = new FirmwareInfo2(FirmwareInfo2.BuildConfigType.RELEASE, FirmwareInfo2.BuildPhaseType.RELEASE,
                                FirmwareInfo2.BuildTypeKind.RELEASE, new Date(), new Version(1, 0, 0, 0));
                    }
                    // The unpacked file is used as the app image, the zip file as the bootloader
                    // and the temp file as the soft device. A missing file adds size 0.
                    File appFile = downloadState.getUnpackedFile();
                    File bootloaderFile = downloadState.getZipFile();
                    File softDeviceFile = downloadState.getTempFile();
                    UUID deviceId = keypadDfuHelper.deviceId;
                    UploadProgressCallback progressCallback = new UploadProgressCallback(keypadDfuHelper);
                    VersionInfo versionInfo = DfuBuildInfoKt.toDomainBuildInfo(versionInfo2);
                    // Each file that is present adds its update type to the set passed into the
                    // start-DFU payload.
                    Set images = kotlin.collections.CollectionsKt.toSet(kotlin.collections.ArraysKt.asList(new StartDfuRequest.UpdateType[]{
                            appFile == null ? null : StartDfuRequest.UpdateType.UPDATE_APP,
                            bootloaderFile == null ? null : StartDfuRequest.UpdateType.UPDATE_BOOT_LOADER,
                            softDeviceFile != null ? StartDfuRequest.UpdateType.UPDATE_SOFT_DEVICE : null}));
                    byte[] initData = uploader.key;
                    byte[] signatureData = uploader.iv;
                    long appSize = appFile == null ? 0L : appFile.length();
                    long bootloaderSize = bootloaderFile == null ? 0L : bootloaderFile.length();
                    long softDeviceSize = softDeviceFile != null ? softDeviceFile.length() : 0L;
                    // The per-image sizes and their total go to the start-DFU handler. For
                    // example, a 1000-byte app, a 200-byte bootloader and no soft device give
                    // 1200.
                    long totalSize = appSize + bootloaderSize + softDeviceSize;
                    FirmwareSession session = uploader.device.bleManager.gateway;
                    SecureMessenger messenger = session.messenger;
                    // Takes the next id from the session's shared request counter. The frame keeps
                    // only its low byte, so ids repeat every 256 requests. For example, 300 is
                    // sent as 44.
                    int sequenceNumber = (int) session.requestIdCounter.getAndIncrement();
                    MessageCodec framer = messenger.crypto;
                    SignatureType signatureType = SignatureType.UNSIGNED;
                    byte sequenceByte = (byte) sequenceNumber;
                    Command command = Command.StartDFU;
                    FrameConfig protoVersion = FrameConfigs.fromVersion(versionInfo);
                    Set protoImages = DfuEncoding.toUpdateTypes(images);
                    String decoded = EncodedStrings.decode(-23384187701118L);
                    byte[] encoded;
                    try {
                        // The payload holds the frame config, the constant 8, the update types,
                        // and the key and iv. Any failure while encoding is rethrown as the
                        // declared checked exception, with the cause's class name and message in
                        // the text.
                        encoded = DfuEncoding.encode(new EncryptedPayload(protoVersion, (byte) 8, protoImages, initData, signatureData));
                    } catch (Throwable t) {
                        String message = EncodedStrings.decode(-23474382014334L) + decoded + EncodedStrings.decode(-23508741752702L)
                                + t.getClass().getSimpleName() + EncodedStrings.decode(-23568871294846L) + t.getMessage();
                        throw new BixbyException(message, t);
                    }
                    // The encoded payload is first keyed with the sequence byte and the StartDFU
                    // command. That message is then wrapped as an unsigned typed message and
                    // passed to the start-DFU handler.
                    byte[] packet = framer.encodeTypedMessage(signatureType, framer.encodeKeyedMessage(sequenceByte, command, encoded));
                    DeviceBoltViewModel boltViewModel = uploader.device;
                    GetNonceResponseRequest nonceRequest = GetNonceResponseRequest.INSTANCE;
                    // The nonce request and every later step use the same connection as the
                    // uploader's device.
                    DeviceController connection = boltViewModel.bleManager;
                    FirmwareSession gateway = connection.gateway;
                    Logger2.tag("deviceComms").debug("GetNonceRequest");
                    // The nonce request runs only after the connection cycle and the keypad's admin
                    // session complete. Errors map to the unexpected ProtocolResponse under "getNonce".
                    Single nonce = gateway.mapErrorsOrDefault(gateway.runWithRetry(DeviceStreamsKt.awaitConnectionCycle(gateway.device).andThen(gateway.ensureAdminSessionForKeypad()),
                            (Function2) new RetryWithDelayFunction(gateway, nonceRequest)), (Function2) ShortVersionErrorMapper2.INSTANCE, "getNonce");
                    Logger2.tag("deviceComms").debug("GetNonceRequest response");
                    // Tag 2 and false reach SubscriptionFinalizer when the nonce Single ends.
                    Single tracked = connection.stateObserver.trackSubscription(nonce, 2, false);
                    CommandType commandType = CommandType.INTERACTIVE;
                    // Queued as an interactive command. After the nonce arrives, the start-DFU
                    // handler drives the transfer and UploadStepMapper 1 builds the final status.
                    result = connection.interactor.gate(tracked, commandType)
                            .flatMap(new StartDfuResponseHandler(deviceId, packet, uploader, appFile, bootloaderFile, softDeviceFile,
                                    appSize, totalSize, progressCallback, bootloaderSize, softDeviceSize))
                            .doOnSubscribe(new ActionConsumer(keypadDfuHelper, 9))
                            .flatMap(new UploadStepMapper(keypadDfuHelper, downloadState, 1));
                    break;
                }
                // Only a download that fails the readiness checks gets here. The status then holds
                // just the download state.
                result = Single.just(new KeypadDfuHelper.KeypadDfuStatus(downloadState, null, null, 14));
                break;
            case 1:
                KeypadDfuHelper keypadDfuHelper2 = (KeypadDfuHelper) this.first;
                DownloadKeypadDfuFromServer.DownloadState downloadState2 = (DownloadKeypadDfuFromServer.DownloadState) this.second;
                DfuRequest.DfuState dfuState = (DfuRequest.DfuState) this.third;
                GetVersionInfoResponse getVersionInfoResponse = (GetVersionInfoResponse) obj;
                // Only a version response without an error is reported to the server. Otherwise
                // the status carries the download state, the DFU state and the failed response.
                if (getVersionInfoResponse.errorType == null) {
                    UUID deviceId2 = keypadDfuHelper2.deviceId;
                    VersionInfo appVersion = getVersionInfoResponse.appVersion;
                    Intrinsics.checkNotNull(appVersion);
                    // checkNotNull throws if a successful response lacks its app version, build
                    // config or build type.
                    String version = appVersion.version.toString();
                    VersionInfo appVersion2 = getVersionInfoResponse.appVersion;
                    Intrinsics.checkNotNull(appVersion2);
                    VersionInfo.BuildConfig buildConfig = appVersion2.buildConfig;
                    Intrinsics.checkNotNull(buildConfig);
                    // Build config and build type are converted to the server enums by constant
                    // name. valueOf throws IllegalArgumentException if a name has no match there.
                    Account.Location.Device.BuildConfig buildType = Account.Location.Device.BuildConfig.valueOf(buildConfig.name());
                    VersionInfo appVersion3 = getVersionInfoResponse.appVersion;
                    Intrinsics.checkNotNull(appVersion3);
                    VersionInfo.BuildType versionBuildType = appVersion3.buildType;
                    Intrinsics.checkNotNull(versionBuildType);
                    Account.Location.Device.BuildType channelType = Account.Location.Device.BuildType.valueOf(versionBuildType.name());
                    UpdateKeypadFirmwareVersionRequest request = new UpdateKeypadFirmwareVersionRequest(deviceId2, version, buildType, channelType);
                    RetryingRequest cachingAndRetry = keypadDfuHelper2.keypadInfo;
                    // The update call's result is mapped by MAPPER_11 and passed through
                    // fetchWithTimeoutAndFallback with UnexpectedErrorMapper3 under
                    // updateKeypadFirmwareVersion. DfuUploadMapper variant 1 then combines it with
                    // the download state, the DFU state and the version response.
                    result = cachingAndRetry.fetchWithTimeoutAndFallback(cachingAndRetry.api.updateKeypadFirmwareVersion(request).flatMap(ResultMapper3.MAPPER_11), UnexpectedErrorMapper3.INSTANCE, "updateKeypadFirmwareVersion").flatMap(new DfuUploadMapper(downloadState2, dfuState, getVersionInfoResponse, 1));
                    break;
                }
                Logger2.tag("KeypadDfuHelper").error(Intrinsics.stringPlus("Failed to get version info ", getVersionInfoResponse.errorType));
                result = Single.just(new KeypadDfuHelper.KeypadDfuStatus(downloadState2, dfuState, getVersionInfoResponse, null));
                break;
            case 2:
                // The emitted list must hold at least three OptionalValue entries. Each entry is
                // unwrapped, so an empty one gives null for that upload response. The session,
                // payload and status come from the captured fields.
                result = Single.just(new DfuRequest.DfuState((ProtocolResponse) this.first, (ErrorPayload) this.second, (ResponseStatus) this.third,
                        (UploadDfuResponse) ((OptionalValue) ((List) obj).get(0)).value,
                        (UploadDfuResponse) ((OptionalValue) ((List) obj).get(1)).value,
                        (UploadDfuResponse) ((OptionalValue) ((List) obj).get(2)).value));
                break;
            case 3:
                LoginViewModel loginViewModel = (LoginViewModel) this.first;
                String userName = (String) this.second;
                String secret = (String) this.third;
                LoginResult loginResult = (LoginResult) obj;
                if (loginResult.errorType != null) {
                    z = false;
                }
                if (z) {
                    AccountSession auth = loginViewModel.auth;
                    String message = loginResult.message;
                    Intrinsics.checkNotNull(message);
                    // The result message is the first sign-in argument and must not be null. The
                    // secret is encrypted with the view model's config before it is passed, and
                    // null is given as the last argument.
                    auth.signIn(message, userName, loginViewModel.config.encrypt(secret), null);
                    // The account repository is the view model's (its tokens provider, as CommandFunction
                    // 3 reads it); its account, or the error its refresh reports, ends the login.
                    DeviceRepository repository = (DeviceRepository) loginViewModel.tokens.invoke();
                    // firstOrError reads one state from the repository. It fails with
                    // NoSuchElementException if the state stream completes without a value.
                    result = repository.getStateObservable().firstOrError().flatMap(new DispatchFunction(repository, 10)).flatMap(either -> either instanceof Either.First ? Single.just(((Either.First) either).getValue())
                            : Single.error(new ZalveRenException(Intrinsics.stringPlus("Failed to fetch account: ", ((Either.Second) either).getValue()), null)));
                    break;
                }
                // A failed login never touches the session. The error names the login result's
                // errorType.
                result = Single.error(new ZalveRenException(Intrinsics.stringPlus("Failed to login: ", loginResult.errorType), null));
                break;
            default:
                // The three captured values and the emitted optional data go to pairHardwareId
                // unchanged.
                result = Sparrow.pairHardwareId((BatteryLevel) this.first, (String) this.second, (FennoNixLockState) this.third, (OptionalDataClass) obj);
                break;
        }
        return result;
    }
}
