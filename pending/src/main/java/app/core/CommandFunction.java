/*
 * Turns one upstream value into the next RxJava step of a device, firmware or login flow, with one
 * class serving several flows. The constructor captures two objects and a kind, and apply casts
 * them to whatever that kind's branch expects. The kinds cover a keypad command or a pass-through
 * value, starting the firmware update once a download finishes, a GATT characteristic lookup,
 * finishing a login, and two delegated calls. DfuWorkflowFunction builds kind 1 with a
 * DfuController and the target version, and flatMaps each download state through it.
 */
package app.core;

import app.accounts.AccountHandling;
import app.di.AccountResult3;
import app.di.AccountSession;
import app.di.DeviceRepository;
import app.di.DfuUpdater;
import app.di.FileInfo;
import app.di.FileResult;
import app.di.FirmwareSession;
import app.di.TargetVersionInfo;
import app.di.UploadProgressListener;
import app.di.Version;
import app.di.FirmwareInfo2;

import android.bluetooth.BluetoothGattService;

import co.evmeto.client.task.DownloadDfuFromServer;
import co.evmeto.network.server.data.Account;

import com.miroro.inhomekit.cloud.ToBox;
import com.miroro.inhomekit.crypto.InHomeSharedSecret;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import kotlin.NoWhenBranchMatchedException;

public final class CommandFunction implements Function {
   /**
    * Chooses the branch in apply. Values other than 0 to 4 all take the default branch.
    */
   public final int kind;
   /**
    * The types of first and second depend on kind and are only checked by the casts in apply. A
    * wrong pairing fails with ClassCastException when apply runs, not at construction.
    */
   public final Object first;
   public final Object second;

   public CommandFunction(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object apply(Object input) throws BadPaddingException, IllegalBlockSizeException {
      switch (this.kind) {
      case 0: {
         FirmwareSession session = (FirmwareSession) this.first;
         BleRequests requests = (BleRequests) this.second;
         // Either.First carries raw command bytes that still have to be sent to the keypad.
         // Either.Second already holds a finished value, which is emitted as is.
         Either either = (Either) input;
         Single single;
         if (either instanceof Either.First) {
            single = FirmwareSession.ensureSessionForKeypad(session.sendCommand((byte[]) ((Either.First) either).getValue()), session, requests);
         } else {
            // Any other Either subtype throws NoWhenBranchMatchedException instead of silently
            // producing nothing.
            if (!(either instanceof Either.Second)) {
               throw new NoWhenBranchMatchedException();
            }

            single = Single.just(((Either.Second) either).getValue());
         }

         return single;
      }
      case 1: {
         DfuController controller = (DfuController) this.first;
         OptionalValue targetVersion = (OptionalValue) this.second;
         DownloadDfuFromServer.DownloadState download = (DownloadDfuFromServer.DownloadState) input;
         FileInfo response = download.getResponse();
         // A missing response gives null here, and null is not equal to FALSE, so only a response
         // that is present and carries an error blocks the update.
         Boolean responseOk = response == null ? null : Boolean.valueOf(response.error == null);
         Boolean falseValue = Boolean.FALSE;
         boolean canUpdate;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(responseOk, falseValue)) {
            FileResult status = download.getStatus();
            // The download status is judged the same way. For example, response null, status error
            // null, getError() null and a zip file present gives true. If none of the three files
            // is present, the result is false even when there are no errors.
            canUpdate = !kotlin.jvm.internal.Intrinsics.areEqual(status == null ? null : Boolean.valueOf(status.error == null), falseValue) && download.getError() == null
                  && (download.getUnpackedFile() != null || download.getZipFile() != null || download.getTempFile() != null);
         } else {
            canUpdate = false;
         }

         Single single;
         if (canUpdate) {
            // The update's result is mapped back together with the download state and then
            // flatMapped through the controller, so the caller receives the controller's result,
            // not the raw updater output.
            DfuUpdater updater = controller.dfuUpdater;
            TargetVersionInfo target = (TargetVersionInfo) targetVersion.value;
            FirmwareInfo2 versionInfo = null;
            if (target != null) {
               versionInfo = new FirmwareInfo2(target.buildConfig, target.buildPhase, target.buildType, target.updatedAt, target.version);
            }

            // Without a known target version, a release build 1.0.0.0 is assumed
            single = updater.update(versionInfo == null
                  ? new FirmwareInfo2(FirmwareInfo2.BuildConfigType.RELEASE, FirmwareInfo2.BuildPhaseType.RELEASE, FirmwareInfo2.BuildTypeKind.RELEASE, new Date(),
                  new Version(1, 0, 0, 0)) : versionInfo, download.getUnpackedFile(), download.getZipFile(), download.getTempFile(), new UploadProgressListener(controller))
                  .doOnSubscribe(new SwitchConsumer(controller, 5)).map(new SwitchFunction(download, 11)).flatMap(new DeviceSwitchFunction(controller, 4));
         } else {
            // When the update is skipped, the download state is still passed on, with null in the
            // second slot.
            single = Single.just(new DfuController.DfuParams(download, null));
         }

         return single;
      }
      case 2: {
         UUID serviceUuid = (UUID) this.first;
         UUID characteristicUuid = (UUID) this.second;
         Map services = (Map) input;
         // A missing service gives null without calling getCharacteristic, and Android returns
         // null for an unknown characteristic. Both cases end in the same empty-style
         // OptionalValue.
         BluetoothGattService service = (BluetoothGattService) services.get(serviceUuid);
         return OptionalValue.EMPTY.ofNullable(service != null ? service.getCharacteristic(characteristicUuid) : null);
      }
      case 3: {
         LoginViewModel viewModel = (LoginViewModel) this.first;
         LoginViewModel.LoginRequest2 request = (LoginViewModel.LoginRequest2) this.second;
         AccountResult3 loginResult = (AccountResult3) input;
         Single single;
         // A null errorType means the login succeeded. Only then are the token stores written.
         if (loginResult.errorType == null) {
            AccountSession auth = viewModel.auth;
            String code = request.code;
            // The request code is encrypted with the view model's config, and the result is stored
            // as the access token.
            String token = viewModel.config.encrypt(code);
            // All three checks run before anything is saved, so a failure leaves the stores
            // untouched. Because the exception is thrown inside apply, RxJava turns it into an
            // error of the stream.
            if (auth.credentialStore.load().length() <= 0) {
               throw new IllegalStateException("Check failed.".toString());
            }

            if (auth.secretStore.load().length() <= 0) {
               throw new IllegalStateException("Check failed.".toString());
            }

            if (token.length() <= 0) {
               throw new IllegalStateException("Check failed.".toString());
            }

            auth.accessTokenStore.save(token);
            // The refresh token is overwritten with an empty string rather than kept from a
            // previous session.
            auth.refreshTokenStore.save("");
            viewModel.loginStates.invoke();
            // The repository is fetched only after the login-state callback has run.
            DeviceRepository repository = (DeviceRepository) viewModel.tokens.invoke();
            Account account = loginResult.account;
            // A successful result without an account throws NullPointerException here, before any
            // binding is attempted.
            kotlin.jvm.internal.Intrinsics.checkNotNull(account);
            // The login's account goes into the device repository's state (ContextUtils.bindAccount, in
            // no file: AccountHandling.applyAccount, as its saveAccount). The login result is emitted only after the binding Completable finishes. A binding
            // error replaces it.
            single = Completable.fromAction(() -> AccountHandling.applyAccount(repository, account)).toSingleDefault(loginResult);
         } else {
            // A failed login result is passed through unchanged, with no stores touched.
            single = Single.just(loginResult);
         }

         return single;
      }
      case 4:
         return DirectFirmwareUploadTask.uploadFirmwareChunk((FennoNix) this.first, (String) this.second, (DirectFirmwareUploadTask.Command.UploadFirmwareChunk) input);
      default:
         return ProvisioningTask.writeDiagnosticsToBox((ProvisioningTask) this.first, (InHomeSharedSecret) this.second, (ToBox) input);
      }
   }
}
