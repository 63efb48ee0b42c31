/*
 * Packs one of two reactive continuations into a single Function, chosen by kind, with its
 * captured values held in four untyped slots that apply() casts back. Kind 0 continues after a
 * login attempt: a LoginResult with no error type resubmits the captured Single under the retrying
 * request's timeout and scheduler, and any error type fails with the captured Throwable. Any other
 * kind takes a LockLocation, finds the device the pending request names, signs an add-user command
 * for it and sends an upgradePartnerAccount call through the retrying request's
 * timeout-and-fallback wrapper. The slot order must match what each branch casts, or apply()
 * throws ClassCastException.
 */
package app.core;

import app.di.Command;
import app.di.DeviceInfo;
import app.di.ErrorResultFactory3;
import app.di.LockLocation;
import app.di.LockModel;
import app.di.LoginResult;
import app.di.RepeatMode;
import app.di.RetryAttemptPredicateWithBle;
import app.di.UserProfile2;
import app.di.UserRole;

import co.evmeto.bixby.BixbyException;
import co.evmeto.network.server.data.CreateAccountRequest;
import co.evmeto.network.server.data.UpgradePartnerAccountRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class AccountUpgradeFunction implements Function {
    // Selects which of the captured bodies apply() runs
    public final int kind;
    /**
     * Slot meaning depends on kind: kind 0 expects a path, a RetryingRequest, a Single and a
     * Throwable, while other kinds expect a ResultRelayController, a PendingRequest, the byte[] to
     * sign and a UserProfile2.
     */
    public final Object first;

    public final Object second;
    public final Object third;
    public final Object fourth;

    public AccountUpgradeFunction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply(Object input) throws BixbyException {
        switch (this.kind) {
            case 0: {
                String path = (String) this.first;
                RetryingRequest retryingRequest = (RetryingRequest) this.second;
                Single single = (Single) this.third;
                Throwable error = (Throwable) this.fourth;
                LoginResult loginResult = (LoginResult) input;
                // The ternary turns the null test into an int, so a null errorType gives 1 and
                // takes the retry path, and any set errorType gives 0 and falls through to the
                // error.
                if ((loginResult.errorType == null ? 1 : 0) != 0) {
                    logging.Logger2.tag("AuthedServer").log(kotlin.jvm.internal.Intrinsics.stringPlus(path, " is going to be retried, with a fresh access token.."));
                    // The retried Single gets the request's timeoutMillis on its scheduler, with a
                    // RetryAttemptPredicateWithBle built from the same request, and results are
                    // then delivered on that scheduler too.
                    return rxext.SingleTimeouts.timeout(single, retryingRequest.timeoutMillis, TimeUnit.MILLISECONDS, retryingRequest.scheduler, new RetryAttemptPredicateWithBle(retryingRequest)).observeOn(retryingRequest.scheduler);
                }
                // A failed login ends the chain with the captured Throwable, not with anything
                // taken from the LoginResult.
                return Single.error(error);
            }
            default: {
                ResultRelayController resultRelayController = (ResultRelayController) this.first;
                ResultRelayController.PendingRequest pendingRequest = (ResultRelayController.PendingRequest) this.second;
                byte[] data = (byte[]) this.third;
                UserProfile2 userProfile2 = (UserProfile2) this.fourth;
                LockLocation location = (LockLocation) input;
                // The first device whose label is the pending request's name is used. An empty
                // list or no match reaches the NoSuchElementException below.
                for (DeviceInfo deviceInfo : location.keys) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(deviceInfo.label, pendingRequest.name)) {
                        UUID deviceId = deviceInfo.deviceUuid;
                        RetryingRequest settings = resultRelayController.retryingRequest;
                        // Model, creator, command, admin role and the Always repeat setting are
                        // fixed here; only the location, device, user and profile ids and the
                        // signed data come from the inputs.
                        LockModel lockModel = LockModel.FRANKLIN;
                        CreateAccountRequest.CreatedBy createdBy = CreateAccountRequest.CreatedBy.FRANKLIN_IN_HOME;
                        UUID locationId = location.id;
                        UUID userId = pendingRequest.requestId;
                        UUID profileId = userProfile2.uuid;
                        MessageCodec codec = resultRelayController.dataSource.delegate;
                        // The current time is reduced to the int timestamp that the signed message
                        // carries.
                        int timestamp = CommonExtensions.formatTimestamp(new Date());
                        Command command = Command.UserManagementAddOutOfNetworkV2;
                        UserRole role = UserRole.Admin;
                        KeyConfig repeatSettings = new KeyConfig(RepeatMode.Always);
                        String decoded = StringDecoder.decode(-22864496658302L);
                        byte[] payload;
                        try {
                            // Serialising the key can fail, and any Throwable is rethrown as a
                            // BixbyException whose text includes the cause's class name and
                            // message, so callers deal with one exception type.
                            payload = CoreUtils.Helper.encode(new DeviceKey(userId, role, repeatSettings));
                        } catch (Throwable e) {
                            String errorMessage = StringDecoder.decode(-23057770186622L) + decoded + StringDecoder.decode(-23092129924990L)
                                    + e.getClass().getSimpleName() + StringDecoder.decode(-23152259467134L) + e.getMessage();
                            throw new BixbyException(errorMessage, e);
                        }
                        // The captured data is signed together with the profile id, timestamp,
                        // device, command and encoded key, and the result goes into the request as
                        // its encoded field.
                        byte[] encoded = codec.encodeSignedMessage(data, profileId, timestamp, deviceId, command, payload);
                        UpgradePartnerAccountRequest request = new UpgradePartnerAccountRequest(lockModel, createdBy, locationId, deviceId, userId, encoded);
                        // The API's Single is mapped through PARTNER_ACCOUNT_RESPONSE, then
                        // wrapped by fetchWithTimeoutAndFallback with ErrorResultFactory3.INSTANCE
                        // and the name upgradePartnerAccount.
                        return settings.fetchWithTimeoutAndFallback(settings.api.upgradePartnerAccount(request).flatMap((Function) RxMapper.PARTNER_ACCOUNT_RESPONSE), ErrorResultFactory3.INSTANCE, "upgradePartnerAccount");
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }
}
