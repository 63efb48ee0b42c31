package app.core;

import app.di.DeviceController;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReactiveStoreContainer extends DisposableController {
    public final cn.p_2<String, cn.a_2<sm.h>, DeviceController> factory;
    public final Map<String, DeviceController> entries;

    public ReactiveStoreContainer(cn.p_2<? super String, ? super cn.a_2<sm.h>, DeviceController> function2) {
        this.factory = (cn.p_2<String, cn.a_2<sm.h>, DeviceController>) (cn.p_2) function2;
        // LinkedHashMap keeps entries in insertion order.
        this.entries = new LinkedHashMap<>();
    }

    @Override
    public void start() {
        super.start();
        // Added on each start, so its lifetime follows this controller's disposables.
        addDisposable(io.reactivex.rxjava3.disposables.b_2.c(new SwitchAction(this, 2)));
    }
}
