/*
 * Runs one completion or cancellation step on a target object, with kind choosing both the
 * target's expected type and the step; a target of another type throws ClassCastException when
 * run. Kinds 1, 2 and 4 hand a Canceled result to a stored callback, 3 reports that scanning
 * stopped, 5 deletes a cached file, 6 clears the logged-in session and 7 logs out a settings
 * screen; any other kind hands the target to Sparrow.handleCompletion.
 */
package app.core;

import app.inhome.SessionRepository;

import co.evmeto.sdk.ZalveRenResult;

import com.miroro.inhome.settings.home.SettingsHomeViewModel;
import com.miroro.inhomekit.Sparrow;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

import app.di.BleScanner;

public final class ActionHandler2 implements io.reactivex.rxjava3.functions.Action {
    public final int kind;
    public final Object target;

    public ActionHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Instance instance = (Instance)this.target;
                // Kind 0 does nothing except throw NullPointerException when the target is null.
                Objects.requireNonNull(instance);
            } break;
            case 1: {
                ((DfuController.DfuCallbacks)this.target).onResult.invoke(ZalveRenResult.Canceled.INSTANCE);
            } break;
            case 2: {
                ((SwitchingController.RequestEvent)this.target).callback.invoke(ZalveRenResult.Canceled.INSTANCE);
            } break;
            case 3: {
                ((BleScanner)this.target).getScanningRelay().accept(Boolean.FALSE);
            } break;
            case 4: {
                ((RequestQueuePresenter.RequestEntry)this.target).callback.invoke(ZalveRenResult.Canceled.INSTANCE);
            } break;
            case 5: {
                ((CachedRepository)this.target).file.delete();
            } break;
            case 6: {
                // The logged-in relay is set to false first, and then the stored session, the
                // cached profile and the profile store are cleared, in that order.
                SessionRepository sessionRepository = (SessionRepository)this.target;
                sessionRepository.isLoggedInAUserRelay().accept(Boolean.FALSE);
                sessionRepository.getSessionStore().clearSession();
                sessionRepository.getSessionManager().cachedProfile = null;
                sessionRepository.getProfileStore().clear();
            } break;
            case 7: {
                ((SettingsHomeViewModel)this.target).logOut();
            } break;
            default: {
                Sparrow.handleCompletion((Sparrow)this.target);
            } break;
        }    }
}
