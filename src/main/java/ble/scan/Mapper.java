package ble.scan;

import com.uber.rxcentralble.Peripheral;
import com.uber.rxcentralble.RxCentralLogger;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class Mapper implements Function {
    public final static Mapper logLevelMapper = new Mapper(0);
    public final static Mapper peripheralMapper = new Mapper(1);
    public final static Mapper timerMapper = new Mapper(2);

    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }
    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object o) {
        // kind 0 reads b of an RxCentralLogger.a_2. kind 1 unwraps an Optional and gives null when
        // it is empty. Any other kind needs a Long millisecond delay for Observable.timer.
        switch (kind) {
            case 0:
                return ((RxCentralLogger.a_2) o).b;
            case 1:
                //noinspection unchecked
                return ((Optional<Peripheral>) o).value;
            default:
                return Observable.timer(((long)o), TimeUnit.MILLISECONDS);
        }
    }
}
