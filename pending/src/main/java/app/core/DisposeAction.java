/*
 * Performs one cleanup or side step on a target object, chosen by the kind given at construction;
 * the target must have the type its kind expects, or the cast throws. The kinds are: dispose every
 * session view model in a registry, lower an active-scan counter, report an interrupted user key
 * exchange, invoke a plain callback, log a device proxy's MTU, and call one of two static disposal
 * hooks.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.BleScanViewModel;
import app.di.DeviceBoltViewModel;
import app.di.FirmwareSession;
import app.di.RxOperators;
import app.di.ScopedSessionRegistry;

import com.miroro.inhome.splash_screen.SplashViewModel;
import com.miroro.inhomekit.Sparrow;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.functions.Action;

import java.util.Iterator;


import logging.Logger2;

public final class DisposeAction implements Action {
    public final int kind;
    public final Object target;

    public DisposeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The registry's values are copied into a list first, so the loop walks a snapshot
                // even if disposing changes the map.
                Iterator disposeIterator = kotlin.collections.CollectionsKt.toList(((ScopedSessionRegistry) this.target).getSessions().values()).iterator();
                while (disposeIterator.hasNext()) {
                    Object element = disposeIterator.next();
                    ((DeviceBoltViewModel) element).disposables.dispose();
                }
                return;
            }
            case 1: {
                BleScanViewModel scanViewModel = (BleScanViewModel) target;
                // Adds -1 to the count held in the relay each time this action runs.
                RxOperators.incrementRelay(scanViewModel.activeScanCount, -1);
                return;
            }
            case 2: {
                FirmwareSession session = (FirmwareSession) target;
                session.stringRelay.accept("User key exchange was interrupted.");
                return;
            }
            case 3: {
                Function0 callback = (Function0) target;
                callback.invoke();
                return;
            }
            case 4: {
                BleDeviceProxy proxy = (BleDeviceProxy) target;
                Logger2.tag("BTDeviceProxy").info("[" + proxy.deviceName + "] Current MTU is " + proxy.callbacks.getMtu());
                return;
            }
            case 5:
                SplashViewModel.onDisposed((SplashViewModel) target);
                return;
            // Any kind above 5 lands here and passes the target to the static
            // disconnect-after-upgrade hook.
            default:
                Sparrow.disconnectAfterUpgrade((Sparrow) target);
                return;
        }
    }
}
