/*
 * Holds a handler that builds a device proxy from a string and a callback, plus a map of pending
 * proxies keyed by string. On start it registers a disposable that runs cleanup action kind 2 on
 * this scope.
 */
package app.core;

import app.di.BleDeviceProxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

public final class CommandScope extends DisposableController {
    public final Function2<String, Function0<Unit>, BleDeviceProxy> commandHandler;
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    public final Map<String, BleDeviceProxy> pending;

    public CommandScope(Function2<? super String, ? super Function0<Unit>, BleDeviceProxy> function2) {
        this.commandHandler = (Function2<String, Function0<Unit>, BleDeviceProxy>) (Function2) function2;
        this.pending = new LinkedHashMap<>();
    }

    @Override
    public void start() {
        super.start();
        addDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(new CleanupAction(this, 2)));
    }
}
