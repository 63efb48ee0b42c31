/*
 * Keeps DeviceController entries keyed by string, with a factory that takes a string and a
 * no-argument callback. On start it registers a disposable built with Disposable.fromAction, which
 * runs SwitchAction with kind 2 when that disposable is disposed.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.di.DeviceController;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReactiveStoreContainer extends DisposableController {
    public final Function2<String, Function0<Unit>, DeviceController> factory;
    public final Map<String, DeviceController> entries;

    public ReactiveStoreContainer(Function2<? super String, ? super Function0<Unit>, DeviceController> function2) {
        // The unchecked cast only drops the wildcard bounds; generics are erased, so nothing is
        // checked at runtime.
        this.factory = (Function2<String, Function0<Unit>, DeviceController>) (Function2) function2;
        // LinkedHashMap keeps entries in insertion order.
        this.entries = new LinkedHashMap<>();
    }

    @Override
    public void start() {
        super.start();
        // Added on each start, so its lifetime follows this controller's disposables.
        addDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(new SwitchAction(this, 2)));
    }
}
