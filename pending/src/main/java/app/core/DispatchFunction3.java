/*
 * Packs seven stream steps behind one RxJava Function. kind picks the branch, receiver and
 * argument are cast to what that branch needs, and the stream value arrives as input. Kinds 0 to 5
 * cover a permission check, waiting for a false flag while a scanner count is raised, a retried
 * logout, recovery-key unwrapping, a cached write followed by a transform, and a delivery lookup.
 * Any other kind builds a lock state summary.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountSession;
import app.di.ConfigStore;
import app.di.DeviceSession;
import app.di.LocationPermissionsTracker;
import app.di.RetryPredicate2;
import app.di.RxOperators;
import app.di.ScannerCountBumper;
import app.di.SecureBundle;
import app.di.UserProfile2;

import oblanex.internal.CommonUtils;

import kotlin.jvm.functions.Function1;

import co.evmeto.sdk.ZalveRenAuthMethod;

import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.BatteryLevel;
import com.miroro.inhomekit.fennonix.FennoNixLockState;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;

import kotlin.Unit;

public final class DispatchFunction3 implements Function {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Nothing is checked here; a receiver or argument of the wrong type for its kind fails with
     * ClassCastException only when apply runs.
     */
    public DispatchFunction3(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object apply(Object input) throws java.security.GeneralSecurityException {
        switch (kind) {
            case 0:
                LocationPermissionsTracker tracker = (LocationPermissionsTracker) receiver;
                String permission = (String) argument;
                // The input is not used, but the cast still rejects anything that is not Unit.
                Unit ignored = (Unit) input;
                return CommonUtils.isPermissionGranted(tracker.application, permission);
            case 1:
                Observable source = (Observable) receiver;
                DeviceSession device = (DeviceSession) argument;
                Boolean enabled = (Boolean) input;
                // Waits for the first false (the engagement has ended; the filter in no member, a
                // reading), and fails if the source completes without one. The scanner count is
                // raised meanwhile.
                return RxOperators.observeWithFlag(
                        source.filter(value -> !((Boolean) value)).firstOrError(),
                        new ScannerCountBumper(device.scannerController));
            case 2:
                AccountSession holder = (AccountSession) receiver;
                String code = (String) argument;
                Object ignored1 = input;
                AccountRecoveryApi api = holder.pager;
                Completable completable = api.gateway.logout(code, null);
                int timeoutMillis = api.getTimeoutMillis();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler scheduler = api.getScheduler();
                RetryPredicate2 predicate = new RetryPredicate2(api);
                // retryWhen resubscribes to the logout each time the stream returned by
                // TimedBufferFunction emits, and stops when that stream errors or completes.
                // TimedBufferFunction is built from the API's timeout in milliseconds, its
                // scheduler and a RetryPredicate2 over the same API.
                Completable result = completable.retryWhen(
                        new TimedBufferFunction(timeoutMillis, unit, scheduler, predicate));
                // A logout failure is logged and ends as a normal completion, and later
                // results are delivered on the API scheduler.
                return result.onErrorComplete(t -> { timber.log.Timber.tag("UnauthedServer").e("logout failed with " + t.getClass().getSimpleName() + ": " + t.getMessage()); return true; })
                        .observeOn(api.getScheduler());
            case 3:
                LoginViewModel model = (LoginViewModel) receiver;
                ZalveRenAuthMethod authMethod = (ZalveRenAuthMethod) argument;
                UserProfile2 profile = (UserProfile2) input;
                BlobCipher session = model.session;
                List<SecureBundle> devices = profile.devices;
                // Only a RecoveryKey auth method is accepted; any other kind throws
                // ClassCastException here.
                String recoveryKey = ((ZalveRenAuthMethod.RecoveryKey) authMethod)
                        .getRecoveryKey().getValue();
                // The key is unwrapped from the profile's device bundles in recovery-key mode. A
                // GeneralSecurityException from it propagates out of apply, which is why apply
                // declares that exception.
                return session.unwrapKey(
                        devices, SecureBundle.EncryptionMode.ENCRYPTED_WITH_RECOVERY_KEY, recoveryKey);
            case 4:
                CachedRepository repository = (CachedRepository) receiver;
                Function1 transform = (Function1) argument;
                byte[] bytes = (byte[]) input;
                ConfigStore keyStore = repository.keyStore;
                KSerializer serializer = repository.serializer;
                // Fails at once with NullPointerException, before any stream is built, if the
                // repository has no key store.
                Objects.requireNonNull(keyStore);
                // The write runs on the key store's scheduler. Only a successful write reaches
                // DispatchConsumer3 and the transform, and toMaybe turns the result into a Maybe
                // of the transformed value.
                return Single.create(new CachedKeyWriter(bytes, keyStore, serializer))
                        .subscribeOn(keyStore.scheduler)
                        .doOnSuccess(new DispatchConsumer3(repository, 5))
                        .map(new InvokeMapper(transform, 2))
                        .toMaybe();
            case 5:
                DeliveryDetailsViewModel viewModel = (DeliveryDetailsViewModel) receiver;
                String orderId = (String) argument;
                UserProfile profile1 = (UserProfile) input;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(orderId, "$orderID");
                // Deliveries are looked up by the profile's id together with the captured order
                // id.
                return viewModel.getDeliveryService$inhome().observeDeliveryByOrder(profile1.getId(), orderId);
        }
        // Any kind outside 0 to 5 ends here and combines battery, address and lock state through
        // Sparrow.
        BatteryLevel battery = (BatteryLevel) receiver;
        String macAddress = (String) argument;
        FennoNixLockState lockState = (FennoNixLockState) input;
        return Sparrow.tripleBoxState(battery, macAddress, lockState);
    }
}
