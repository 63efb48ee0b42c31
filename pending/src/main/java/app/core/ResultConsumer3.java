package app.core;

import app.di.LoginResult;

import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import functions.Callback;

import intrinsics.RuntimeChecks;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import units.UnitValue;

/**
 * The kind picks the branch. 0 reports a login outcome, 1 forwards a result unchanged, and any
 * other value passes the throwable to ProvisioningTask.handleInstallError.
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
                    SwitchingController.LoginRequest request = (SwitchingController.LoginRequest) pair.getFirst();
                    LoginResult result = (LoginResult) pair.getSecond();
                    Callback callback = request.callback;
                    LoginResult.Error error = result.error;
                    // Success is reported only when the index is -1, which a null error always
                    // gives. Any other index reports Failed with the text "Login failed: "
                    // followed by the error's name.
                    callback.invoke((error == null ? -1
                            : SwitchingController.WhenMappings.$SwitchMap$app$di$LoginResult$Error[error.ordinal()]) == -1
                            ? new ZalveRenResult.Succeeded<>(UnitValue.INSTANCE)
                            : new ZalveRenResult.Failed(new ZalveRenException(
                            RuntimeChecks.stringPlus("Login failed: ", error.name()), null, 2, null)));
                    return;
                }
            case 1:
                {
                    Pair pair = (Pair) obj;
                    DeferredResult.Request request = (DeferredResult.Request) pair.getFirst();
                    ZalveRenResult result = (ZalveRenResult) pair.getSecond();
                    // The result goes to the request's own callback without being inspected.
                    request.callback.invoke(result);
                    return;
                }
            default:
                ProvisioningTask.handleInstallError((Throwable) obj);
                return;
        }
    }
}
