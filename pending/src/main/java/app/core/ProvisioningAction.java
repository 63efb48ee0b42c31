/*
 * Ends a command or provisioning step, chosen by kind. Kind 0 reports a Canceled result through
 * the command request's callback. Any other kind calls the task's static provisioning-finished
 * hook. The target must have the type its kind expects.
 */
package app.core;

import co.evmeto.sdk.ZalveRenResult;

import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.functions.Action;

public final class ProvisioningAction implements Action {
    public final int kind;
    public final Object target;

    public ProvisioningAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((ReconnectHandler.CommandRequest) this.target).resultCallback.invoke(ZalveRenResult.Canceled.INSTANCE);
                return;
            default:
                ProvisioningTask.onProvisioningFinished((ProvisioningTask) this.target);
                return;
        }
    }
}
