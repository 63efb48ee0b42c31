/*
 * An Rx Action whose work depends on kind: 0 removes an entry from a RequestGate, 1 signs out and
 * reports a canceled login, and any other value stops a BLE scan. Each branch casts target and
 * argument to the types it needs, so a kind paired with the wrong objects throws
 * ClassCastException when run is called.
 */
package app.core;

import app.di.RequestGate;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.TimeUnit;

public final class DispatchAction implements Action {

    public final int kind;

    public final Object target;

    public final Object argument;

    /**
     * The constructor takes target, argument and then kind, which is not the order the fields are
     * declared in.
     */
    public DispatchAction(Object o, Object object, int i) {
        super();
        this.kind = i;
        this.target = o;
        this.argument = object;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Removes a request from the gate, either the running one or a pending one
                RequestGate requestGate = (RequestGate) this.target;
                RequestGate.PendingEntry pendingEntry = (RequestGate.PendingEntry) this.argument;
                // This is an identity test: the entry counts as running only if it is the very
                // object held as current.
                if (requestGate.getCurrent() == pendingEntry) {
                    // Sends false to the entry's control relay and then clears current, so the
                    // gate has no running request afterwards.
                    pendingEntry.getCtl().accept(Boolean.FALSE);
                    requestGate.setCurrent(null);
                    // If nothing is pending, the gate reopens with true. Otherwise a 10 ms timer
                    // mapped to Unit is pushed into the overlay controller's relay in its place.
                    if (requestGate.getPending().isEmpty()) {
                        requestGate.getGateStates().accept(Boolean.TRUE);
                    } else {
                        DetectionOverlayController overlayController = requestGate.getControlRelay();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // The overlay controller's value holds the relay that receives
                        // observables, and its key holds the scheduler the timer runs on.
                        BehaviorRelay behaviorRelay = (BehaviorRelay) overlayController.value;
                        behaviorRelay.accept(Observable.timer(10, unit, (Scheduler) overlayController.key).map(tick -> kotlin.Unit.INSTANCE));
                    }
                    timber.log.Timber.tag("Device").i("[" + requestGate.getLabel() + "] Removed a running request: " + pendingEntry.getRel() + requestGate.describePending());
                    return;
                } else {
                    // A pending entry must hold false in its control relay. Any other value, null
                    // included, throws IllegalStateException before anything is removed.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(pendingEntry.getCtl().getValue(), Boolean.FALSE)) {
                        throw new IllegalStateException("A pending request cannot be running.".toString());
                    }
                    requestGate.getPending().remove(pendingEntry);
                    if (requestGate.getPending().isEmpty()) {
                        // When the last pending entry goes, an empty observable replaces any timer
                        // already in the relay. The gate reopens only if no request is running
                        // either.
                        BehaviorRelay behaviorRelay = (BehaviorRelay) requestGate.getControlRelay().value;
                        behaviorRelay.accept(Observable.empty());
                        if (requestGate.getCurrent() == null) {
                            requestGate.getGateStates().accept(Boolean.TRUE);
                        }
                    }
                    timber.log.Timber.tag("Device").i("[" + requestGate.getLabel() + "] Removed a pending request: " + pendingEntry.getRel() + requestGate.describePending());
                    return;
                }
            }
            case 1: {
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                LoginViewModel.LoginRequest2 loginRequest2 = (LoginViewModel.LoginRequest2) this.argument;
                // Once the sign-out call returns, the caller's callback always receives Canceled,
                // whatever state the login request was in.
                loginViewModel.auth.signOut();
                loginRequest2.callback.invoke(ZalveRenResult.Canceled.INSTANCE);
                return;
            }
            // Any kind other than 0 or 1 lands here. The target must be a BluetoothLeScannerCompat
            // and the argument the ScanResultEmitter to pass to stopScan.
            default:
                ((no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat) this.target).stopScan((ScanResultEmitter) this.argument);
        }
    }
}
