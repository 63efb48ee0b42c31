package app.core;

import app.di.LoginResult;

import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.miroro.inhomekit.fennonix.FennoNixEvent;
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

/**
 * The kind picks the branch. 0 reports a login outcome, 1 forwards a result unchanged, and any
 * other value logs the throwable and posts it to the box kit's BLE log (ProvisioningTask's error step).
 */
public final class ResultConsumer3 implements Consumer {
    public final int kind;
    public static final ResultConsumer3 LOGIN_HANDLER = new ResultConsumer3(0);
    public static final ResultConsumer3 RESULT_HANDLER = new ResultConsumer3(1);
    public static final ResultConsumer3 ERROR_HANDLER = new ResultConsumer3(2);

    public ResultConsumer3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Pair pair = (Pair) obj;
                    SwitchingController.RequestEvent request = (SwitchingController.RequestEvent) pair.getFirst();
                    LoginResult result = (LoginResult) pair.getSecond();
                    Function1 callback = request.callback;
                    LoginResult.LoginErrorType error = result.errorType;
                    // Success is reported only without an error (every error's switch index is
                    // above -1): Failed with the text "Login failed: " followed by the error's name.
                    callback.invoke(error == null
                            ? new ZalveRenResult.Succeeded<>(Unit.INSTANCE)
                            : new ZalveRenResult.Failed(new ZalveRenException("Login failed: " + error.name(), null)));
                    return;
                }
            case 1:
                {
                    Pair pair = (Pair) obj;
                    RequestQueuePresenter.RequestEntry request = (RequestQueuePresenter.RequestEntry) pair.getFirst();
                    ZalveRenResult result = (ZalveRenResult) pair.getSecond();
                    // The result goes to the request's own callback without being inspected.
                    request.callback.invoke(result);
                    return;
                }
            default:
                Logger.error((Throwable) obj);
                ImplFennoNixSDK.Companion.getBleLogs().accept(new FennoNixEvent.Error((Throwable) obj));
                return;
        }
    }
}
