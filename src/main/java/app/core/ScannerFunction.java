package app.core;

import app.di.BleScanner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;
import kotlin.Triple;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * The scan DispatchFunction2 10's scanner state asks for (kind 15), as the (settings, use the
 * scanner's service filter) pair DispatchFunction4 2 starts: no settings, so no scan, unless
 * Bluetooth is on and a scan is pending or listened to; low latency while an aggressive scan is
 * pending, balanced otherwise, as BleScanner chooses its own. Every scan keeps the service filter.
 */
public final class ScannerFunction implements Function {
    public final BleScanner scanner;
    public final int kind;

    public ScannerFunction(BleScanner scanner, int kind) {
        this.scanner = scanner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Triple state = (Triple) input;
        boolean aggressive = (Boolean) state.getFirst();
        boolean active = (Boolean) state.getSecond();
        boolean enabled = (Boolean) state.getThird();
        ScanSettings settings = enabled && (aggressive || active)
                ? new ScanSettings.Builder().setScanMode(aggressive ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED).build()
                : null;
        return Observable.just(new Pair<>(settings, Boolean.TRUE));
    }
}
