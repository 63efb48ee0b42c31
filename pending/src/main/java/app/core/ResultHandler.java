/*
 * Turns the outcome of an account creation, a device lookup, a pending command or an account fetch
 * into a Succeeded or Failed ZalveRenResult and hands it to the callback carried by the request.
 * Kind 2 instead only logs network reachability. The only field is the fixed kind, so the five
 * static constants hold no per-call state and can be reused across subscriptions.
 */
package app.core;

import app.di.AccountResult;
import app.di.DeviceConnectionViewModel;
import app.di.DfuResult;

import co.evmeto.sdk.ZalveRenDevice;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

import kotlin.Pair;

import kotlin.Unit;

/**
 * Consumer whose kind picks the branch. Kinds 0 to 4 match the shared constants, and any other
 * kind falls into the account-fetch branch. Every branch except kind 2 takes a Pair of (request,
 * result) and hands a ZalveRenResult to the request's callback.
 */
public final class ResultHandler implements Consumer {
    /**
     * Each constant fixes one kind. accountFetched uses 4, which reaches the default branch.
     */
    public static final ResultHandler accountCreated = new ResultHandler(0);
    public static final ResultHandler deviceFound = new ResultHandler(1);
    public static final ResultHandler connectivityLogged = new ResultHandler(2);
    public static final ResultHandler authResultRouted = new ResultHandler(3);
    public static final ResultHandler accountFetched = new ResultHandler(4);
    public final int kind;

    public ResultHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        ZalveRenResult zalveRenResult;
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                DeviceAccountManager.AccountRequest accountRequest = (DeviceAccountManager.AccountRequest) pair.getFirst();
                DfuResult dfuResult = (DfuResult) pair.getSecond();
                Function1 function1 = accountRequest.callback;
                // Success is decided only by error being null. The uuid is then required to be
                // non-null, and checkNotNull throws NullPointerException for a result that has
                // neither an error nor a uuid.
                if (dfuResult.error == null) {
                    UUID uuid = dfuResult.uuid;
                    Intrinsics.checkNotNull(uuid);
                    zalveRenResult = new ZalveRenResult.Succeeded<>(uuid);
                } else {
                    // The failure message ends with the error's enum constant name, obtained
                    // through name().
                    zalveRenResult = new ZalveRenResult.Failed(new ZalveRenException("Creating service account failed: " + dfuResult.error.name(), null));
                }
                function1.invoke(zalveRenResult);
                return;
            case 1:
                Pair pair2 = (Pair) obj;
                DeviceConnectionViewModel.ResultCallback resultCallback = (DeviceConnectionViewModel.ResultCallback) pair2.getFirst();
                Function1 function12 = resultCallback.getListener();
                OptionalValue optionalValue = (OptionalValue) pair2.getSecond();
                // An empty optional gives no device and becomes the "No device found." failure,
                // while a present device becomes Succeeded.
                ZalveRenDevice device = (ZalveRenDevice) optionalValue.value;
                if (device == null) {
                    zalveRenResult = null;
                } else {
                    zalveRenResult = new ZalveRenResult.Succeeded<>(device);
                }
                if (zalveRenResult == null) {
                    zalveRenResult = new ZalveRenResult.Failed(new ZalveRenException("No device found.", null));
                }
                function12.invoke(zalveRenResult);
                return;
            case 2:
                Boolean bool = (Boolean) obj;
                // Only logs, printing hasInternet=true or hasInternet=false; no callback is
                // involved.
                timber.log.Timber.tag("NetworkConnectivity").i("hasInternet=" + bool);
                return;
            case 3:
                // The second element is already a ZalveRenResult, so it is forwarded unchanged to
                // the pending command's callback.
                Pair pair3 = (Pair) obj;
                ((CommandQueueHolder.PendingCommand) pair3.getFirst()).callback.invoke((ZalveRenResult) pair3.getSecond());
                return;
            default:
                Pair pair4 = (Pair) obj;
                RelayController.ResultCallback resultCallback2 = (RelayController.ResultCallback) pair4.getFirst();
                AccountResult accountResult = (AccountResult) pair4.getSecond();
                Function1 function13 = resultCallback2.callback;
                ZalveRenResult zalveRenResult2;
                String str;
                // A success carries Unit, so the fetched account itself is not passed on. A
                // failure appends the error through string concatenation, which uses its
                // toString().
                if (accountResult.error == null) {
                    zalveRenResult2 = new ZalveRenResult.Succeeded<>(Unit.INSTANCE);
                } else {
                    str = "Getting account failed: " + accountResult.error;
                    zalveRenResult2 = new ZalveRenResult.Failed(new ZalveRenException(str, null));
                }
                function13.invoke(zalveRenResult2);
                return;
        }
    }
}
