/*
 * Runs one of seven completion actions as an RxJava Action, picked by the kind number stored with
 * a single target object at construction. run() casts target to the type its kind expects, so a
 * kind paired with the wrong object fails with ClassCastException when the action fires, not when
 * it is built.
 */
package app.core;

import app.di.BleDeviceProxy;

import android.os.SystemClock;

import co.evmeto.sdk.ZalveRenResult;

import com.miroro.inhome.lock.LockViewModel;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;


import app.inhome.SessionRepository;

public final class ActionDispatcher implements Action {
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 does no work beyond throwing NullPointerException if the target is null.
                Objects.requireNonNull((CompletionTarget) this.target);
                return;
            // Kinds 1 and 4 differ only in the callback holder's type; both hand
            // ZalveRenResult.Canceled.INSTANCE to its stored callback.
            case 1:
                ((PairingController.ResultCallback) this.target).callback.invoke(ZalveRenResult.Canceled.INSTANCE);
                return;
            case 2:
                ConnectionStateObserver connectionStateObserver = (ConnectionStateObserver) this.target;
                timber.log.Timber.tag("Device").i("[" + connectionStateObserver.bleDevice.deviceName + "] Auto-disconnected.");
                return;
            case 3:
                BleDeviceProxy bleDeviceProxy = (BleDeviceProxy) this.target;
                BleDeviceProxy.Companion companion = BleDeviceProxy.Companion;
                // Pushes the timestamp one second past the current boot-relative clock: at an
                // elapsedRealtime of 5000 ms it becomes 6000.
                bleDeviceProxy.lastEnabledTimestamp = SystemClock.elapsedRealtime() + 1000L;
                return;
            case 4:
                ((ResultRelayController.PendingRequest) this.target).callback.invoke(ZalveRenResult.Canceled.INSTANCE);
                return;
            case 5:
                SessionRepository repository = (SessionRepository) this.target;
                repository.setLoggedIn(false);
                return;
            default:
                LockViewModel lockViewModel = (LockViewModel) this.target;
                // Any kind other than 0 to 5 resets the schedule state to Unscheduled.
                lockViewModel.installationScheduleDataSource.getStateRelay().accept(InstallationScheduleDataSource.ScheduleState.Unscheduled.INSTANCE);
                return;
        }
    }
}
