/*
 * Terminal consumers for Rx subscriptions, with one shared instance per kind code created in the
 * static block. Kinds 0 and 1 take a Pair of a request and its response, turn the response into a
 * ZalveRenResult and pass it to the callback held by the request. Kinds 2 to 4 forward the item to
 * a logging method.
 */
package app.core;

import app.di.OperateBoltResponse;
import app.di.ResultBoolean;

import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.uber.rxcentralble.Irrelevant;
import com.miroro.inhomekit.DeviceOperationTask;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.FennoNixHandler;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionConsumer3 implements Consumer {
    /**
     * PairingController subscribes with this instance, so it receives the Pair of a ResultCallback
     * and a ResultBoolean built there.
     */
    public static final ActionConsumer3 ACCOUNT_UPGRADE;
    public static final ActionConsumer3 LOCK;
    public static final ActionConsumer3 SEND_ERROR;
    public static final ActionConsumer3 OTA_START;
    public static final ActionConsumer3 IN_RANGE;
    /**
     * Selects the branch in accept. Any value outside 0 to 3 falls to the default branch, which
     * expects a Boolean.
     */
    public final int kind;

    static {
        ACCOUNT_UPGRADE = new ActionConsumer3(0);
        LOCK = new ActionConsumer3(1);
        SEND_ERROR = new ActionConsumer3(2);
        OTA_START = new ActionConsumer3(3);
        IN_RANGE = new ActionConsumer3(4);
    }

    public ActionConsumer3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts the item to the type its kind expects, so an item of another type
        // throws ClassCastException.
        switch(this.kind) {
            // A response without an error must carry a non-null value. If the value is null,
            // checkNotNull throws instead of reporting Failed.
            case 0: {
                Pair pair = (Pair)obj;
                PairingController.ResultCallback request = (PairingController.ResultCallback)pair.getFirst();
                ResultBoolean response = (ResultBoolean)pair.getSecond();
                Function1 callback = request.callback;
                ZalveRenResult result;
                if(response.error == null) {
                    Boolean value = response.value;
                    Intrinsics.checkNotNull(value);
                    result = new ZalveRenResult.Succeeded(value);
                }
                else {
                    result = new ZalveRenResult.Failed(new ZalveRenException("Failed to check account upgrade status: " + response.error, null));
                }
                callback.invoke(result);
                return;
            }
            case 1: {
                Pair pair = (Pair)obj;
                ReconnectHandler.CommandRequest request = (ReconnectHandler.CommandRequest)pair.getFirst();
                OperateBoltResponse response = (OperateBoltResponse)pair.getSecond();
                Function1 callback = request.resultCallback;
                // Success carries Unit. A failure message ends with the name of the errorType enum
                // constant after "Lock operation failed: ".
                ZalveRenResult result = response.errorType == null ? new ZalveRenResult.Succeeded(Unit.INSTANCE) : new ZalveRenResult.Failed(new ZalveRenException("Lock operation failed: " + response.errorType.name(), null));
                callback.invoke(result);
                return;
            }
            case 2: {
                DeviceOperationTask.logSendError(((Throwable)obj));
                return;
            }
            case 3: {
                Sparrow.logOtaStart(((Irrelevant)obj));
                return;
            }
            default: {
                FennoNixHandler.logInRange(((Boolean)obj));
            }
        }
    }
}
