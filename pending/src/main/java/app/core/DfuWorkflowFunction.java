/*
 * Maps one upstream value to the next RxJava step of firmware update, Sidewalk bolt control,
 * encrypted session setup, login key unwrapping and profile-keyed lookups, with the branch chosen
 * by kind. Kind 4 starts a whole DFU run: it wires the progress callbacks, downloads the firmware
 * and hands each download state to CommandFunction kind 1. Kind 5 takes the updater's result and
 * runs the prepare step only when every image succeeded. Kind 2 hands out request ids from a
 * shared counter on the FirmwareSession. Kind 3 builds the encrypted request for a device and adds
 * logging and dispose handling around it.
 */
package app.core;

import app.di.ConfigureBleForDfuStepFunction;
import app.di.Command;
import app.di.DeviceController;
import app.di.SecureBundle;
import app.di.SidewalkDeviceRepository;
import app.di.DeviceUuidCheck;
import app.di.DfuUpdater;
import app.di.FirmwareSession;
import app.di.FirmwareSteps;
import app.di.DeviceStreamsKt;
import app.di.InvalidParamErrorMapperKt;
import app.di.RxOperators;
import app.di.ShortVersion;
import app.di.StartDfuRequest;
import app.di.UnexpectedErrorMapper;
import app.di.UploadDfuResponse;
import app.di.UserProfile2;
import app.di.FirmwareInfo2;
import app.keys.PublicKeyRepository;
import app.support.AppSupport;
import app.di.LockSource2;

import co.evmeto.bixby.BixbyException;
import co.evmeto.client.task.DownloadDfuFromServer;
import co.evmeto.network.server.data.SendSidewalkCommandRequest;
import co.evmeto.sdk.ZalveRenAuthMethod;

import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.home_screen.HomeDataHandler;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.InstallBoxTask;
import com.miroro.inhomekit.SetupStep;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.FennoNixLockState;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;
import java.util.UUID;

import kotlin.Triple;

public final class DfuWorkflowFunction implements Function {
   public final int kind;
   /**
    * Cast per branch in apply. A mismatch with kind surfaces only as ClassCastException when apply
    * runs.
    */
   public final Object first;
   public final Object second;

   public DfuWorkflowFunction(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object apply(Object input) throws BixbyException, java.security.GeneralSecurityException {
      switch (this.kind) {
      case 0: {
         DeviceController controller = (DeviceController) this.first;
         StartDfuRequest request = (StartDfuRequest) this.second;
         ShortVersion version = (ShortVersion) input;
         Single single;
         // compareSortKeys at zero or above means the device version is V2_7 or newer. Those
         // devices go straight to the gateway's startDfu.
         if (AppSupport.compareSortKeys(version, ShortVersion.V2_7) >= 0) {
            single = controller.gateway.startDfu(request, version);
         } else {
            // Below V2_7 the BLE link is configured for DFU before the upload starts
            FirmwareSession session = controller.gateway;
            ConfigureBleForDfuRequest config = ConfigureBleForDfuRequest.INSTANCE;
            // Errors from the BLE step go to DispatchFunction 7 before the scheduled command.
            // Errors from the whole chain are then mapped under "configureBleForDfu", so
            // BleOperationFunction 0 runs only after configuration succeeds.
            single = session.mapErrorsOrDefault(session.runWithRetry(DeviceStreamsKt.awaitConnectionCycle(session.device).andThen(session.getAdminSession()), new ConfigureBleForDfuStepFunction(session, config))
                  .onErrorResumeNext(new DispatchFunction(session, 7)).flatMap(new ScheduledCommandFunction(session, 1)), InvalidParamErrorMapperKt.getInvalidParamErrorMapper(),
                  "configureBleForDfu").flatMap(new BleOperationFunction(controller, request, version, 0));
         }
         return single;
      }
      case 1: {
         SidewalkDeviceRepository session = (SidewalkDeviceRepository) this.first;
         BoltOperationRequest boltRequest = (BoltOperationRequest) this.second;
         Quintuple values = (Quintuple) input;
         // The Quintuple's slots are read by position, so whoever builds it must keep this order:
         // result key, device id, session key, key id, firmware info.
         byte[] resultKey = (byte[]) values.first;
         UUID deviceId = (UUID) values.second;
         byte[] sessionKey = (byte[]) values.third;
         UUID keyId = (UUID) values.fourth;
         FirmwareInfo2 versionInfo = (FirmwareInfo2) values.fifth;
         RetryingRequest dataSource = session.getFactory();
         // The signed message is built with the session key and key id, the current time and the
         // device id. Its header encodes the bolt operation and source. The source maps to
         // LockSource2 by ordinal, so both enums must list their constants in the same order. The
         // timestamp is taken when apply runs, not when the returned Single is subscribed.
         byte[] command = session.getTimeSource().connection.encodeSignedMessage(sessionKey, keyId, CommonExtensions.formatTimestamp(new Date()), deviceId, Command.BoltControllerOperateV3, PacketCodec.INSTANCE.encodeHeader(BoltOperateCallable.toProtoOperation(boltRequest.boltOperation), LockSource2.values()[boltRequest.boltOperationSource.ordinal()]));
         SendSidewalkCommandRequest sidewalkRequest = new SendSidewalkCommandRequest(deviceId, command);
         // The send result is mapped, then wrapped with timeout and fallback handling whose errors
         // go through UnexpectedErrorMapper under the label "sendSidewalkCommand". Finally it is
         // decoded with the result key, device id, key id and firmware info from the same
         // Quintuple.
         return dataSource.fetchWithTimeoutAndFallback(dataSource.api.sendSidewalkCommand(sidewalkRequest).flatMap((Function) ResultMapper2.sendCommandResult), UnexpectedErrorMapper.INSTANCE, "sendSidewalkCommand").flatMap(new SidewalkResultMapper(session, resultKey, deviceId, keyId, versionInfo));
      }
      case 2: {
         FirmwareSession session = (FirmwareSession) this.first;
         kotlin.jvm.functions.Function2 requestFactory = (kotlin.jvm.functions.Function2) this.second;
         EncryptedRequest request = (EncryptedRequest) input;
         // The shared counter is incremented even when the id is then rejected, so once past the
         // limit every later call also fails. Example: a call that gets 256 passes and leaves the
         // counter at 257, and the next call gets 257 and throws.
         int requestId = session.requestIdCounter.getAndIncrement();
         boolean withinLimit = false;
         if (requestId <= 256) {
            withinLimit = true;
         }

         if (withinLimit) {
            Single requestSingle = Single.just(request);
            // The factory receives the request wrapped in a Single together with its id, and its
            // result is returned as the next source.
            return (SingleSource) requestFactory.invoke(requestSingle, requestId);
         } else {
            throw new IllegalStateException("Request ID maxed out.".toString());
         }
      }
      case 3: {
         FirmwareSession session = (FirmwareSession) this.first;
         Long requestTime = (Long) this.second;
         Quadruple values = (Quadruple) input;
         Error retryError = FirmwareSession.RETRY_ERROR;
         UUID deviceId = (UUID) values.first;
         byte[] payload = (byte[]) values.second;
         UUID checkId = (UUID) values.third;
         byte[] checkBytes = (byte[]) values.fourth;
         // The decryptor provider supplies the schedulers and key material for this request. The
         // session's short version must already be known, or checkNotNull throws.
         ServiceBundle bundle = (ServiceBundle) session.getDecryptorProvider().invoke();
         ShortVersion deviceInfo = session.getShortVersion();
         kotlin.jvm.internal.Intrinsics.checkNotNull(deviceInfo);
         DeviceUuidCheck uuidCheck = new DeviceUuidCheck(checkId, checkBytes);
         // The request is built on the bundle's io scheduler and its result is observed on the
         // main scheduler. Success is logged before the scheduled command runs. Success and error
         // are both reported with requestTime, which the second captured value supplies.
         Single<EncryptedRequest.DualIdRequest> single = FirmwareSession.ensureSessionForDevice(Single.fromCallable(new SessionCallable(deviceInfo, bundle, deviceId, payload, uuidCheck, 0))
               .subscribeOn(bundle.ioScheduler).observeOn(bundle.mainScheduler).doOnSuccess(new DispatchConsumer5(session, 3))
               .flatMapCompletable(new ScheduledCommandFunction(session, 0)), session, bundle).doOnSuccess(new DispatchConsumer2(session, requestTime, 0))
               .doOnError(new SessionStateConsumer(session, requestTime, 0));
         ShortVersion current = session.getShortVersion();
         kotlin.jvm.internal.Intrinsics.checkNotNull(current);
         int state = current.major;
         // Compared against 2.10; at or below it the session is also cleaned up on dispose
         if ((state != 2 ? state - 2 : current.minor - 10) <= 0) {
            return single.doOnDispose(new DisposeAction(session, 2));
         }

         return single;
      }
      case 4: {
         DfuController controller = (DfuController) this.first;
         CompositeDisposable disposables = (CompositeDisposable) this.second;
         Triple triple = (Triple) input;
         DfuController.DfuCallbacks callbacks = (DfuController.DfuCallbacks) triple.getFirst();
         UUID deviceId = (UUID) triple.getSecond();
         OptionalValue targetVersion = (OptionalValue) triple.getThird();
         // The tracker is reset before its relays are subscribed below.
         controller.progressTracker.reset();
         // These subscriptions start when apply runs, before the returned Single is subscribed.
         // Disposing the caller's CompositeDisposable is what stops the stage and progress
         // callbacks. Only present stages are forwarded, and a stage equal to the previous one is
         // dropped.
         disposables.add(RxOperators.unwrapPresent(controller.progressTracker.stageRelay.distinctUntilChanged()).subscribe(new MultiConsumer(callbacks, controller, 2)));
         Observable progress = controller.progressTracker.progress;
         kotlin.jvm.functions.Function1<Float, kotlin.Unit> progressCallback = callbacks.progressCallback;
         disposables.add(progress.subscribe(new ProgressConsumer(progressCallback, 4)));
         // Each download state goes through CommandFunction kind 1, which starts the update when
         // the download is usable. Disposing the chain notifies the callbacks, and the result is
         // mapped through them before it is emitted.
         return controller.downloadDfuFromServer.download(deviceId, callbacks.firmwareVersion).doOnSubscribe(new StateSetterConsumer(controller, 0)).flatMap(new CommandFunction(controller, targetVersion, 1)).doOnDispose(new ActionHandler2(callbacks, 1)).map(new SelectorMapper(callbacks, 7));
      }
      case 5: {
         DfuController updater = (DfuController) this.first;
         DownloadDfuFromServer.DownloadState download = (DownloadDfuFromServer.DownloadState) this.second;
         DfuUpdater.UpdateResult result = (DfuUpdater.UpdateResult) input;
         // The prepare step runs only when every check below passes. Otherwise DfuParams with a
         // null third value is returned at once.
         boolean allSucceeded = false;
         // Example: device error null, application without error, bootloader null and softDevice
         // null gives true, because an absent image counts as success. A softDevice response
         // carrying an error gives false.
         if (result.device.errorType == null) {
            UploadDfuResponse application = result.application;
            Boolean applicationOk = application == null ? null : Boolean.valueOf(application.error == null);
            Boolean falseValue = Boolean.FALSE;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(applicationOk, falseValue)) {
               UploadDfuResponse bootloader = result.bootloader;
               if (!kotlin.jvm.internal.Intrinsics.areEqual(bootloader == null ? null : Boolean.valueOf(bootloader.error == null), falseValue)) {
                  UploadDfuResponse softDevice = result.softDevice;
                  if (!kotlin.jvm.internal.Intrinsics.areEqual(softDevice == null ? null : Boolean.valueOf(softDevice.error == null), falseValue)) {
                     allSucceeded = true;
                  }
               }
            }
         }

         // After prepare, the result is routed through the controller and paired with the original
         // download and update result. The failure path keeps download and result so that the
         // caller can still report them.
         return allSucceeded
               ? FirmwareSteps.prepare(updater.dfuRepository, 40, updater.scheduler).doOnSubscribe(new StateSetterConsumer(updater, 1)).flatMap((Function) new SwitchFunction(updater, 14))
                     .doOnSuccess(new DownloadStateHandler(updater, 1)).map(new ChainedFunction2(download, result, 2))
               : Single.just(new DfuController.DfuParams(download, result, null));
      }
      case 6: {
         LoginViewModel viewModel = (LoginViewModel) this.first;
         ZalveRenAuthMethod authMethod = (ZalveRenAuthMethod) this.second;
         UserProfile2 userProfile = (UserProfile2) input;
         // Only password login reaches this branch. Any other ZalveRenAuthMethod fails the cast.
         return viewModel.session.unwrapKey(userProfile.devices, SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD, ((ZalveRenAuthMethod.Password) authMethod).getPassword());
      }
      case 7: {
         HomeDataHandler handler = (HomeDataHandler) this.first;
         String deliveryId = (String) this.second;
         UserProfile profile = (UserProfile) input;
         // The delivery id is fixed when this function is built, while the user id and selected
         // home come from each emitted profile.
         return handler.getDeliveryRepository().observeDelivery(profile.getId(), deliveryId, profile.getSelectedHomeId());
      }
      case 8: {
         PublicKeyRepository repository = (PublicKeyRepository) this.first;
         String publicKey = (String) this.second;
         UserProfile profile = (UserProfile) input;
         // The public key captured at construction is registered under the id of each emitted
         // profile.
         return repository.store.register(profile.getId(), publicKey);
      }
      case 9:
         return InstallBoxTask.startFirmwareUpload((Disposable) this.first, (InstallBoxTask) this.second, (SetupStep.FirmwareUpdate) input);
      case 10:
         return Sparrow.lockStateOnConnection((FennoNixLockState) this.first, (Sparrow) this.second, (ConnectionState) input);
      default:
         return DirectFirmwareUploadTask.initiateUploadProcess((FennoNix) this.first, (String) this.second, (DirectFirmwareUploadTask.Command.InitiateUploadProcess) input);
      }
   }
}
