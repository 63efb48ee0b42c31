/*
 * Mode 0 ignores its input and returns the stored flag; any other mode pairs incoming scan
 * settings with that flag, such as (settings, true).
 */
package app.core;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import kotlin.Unit;

public final class ScanSettingsPairer implements Function {
    public final int mode;
    /**
     * The flag is boxed and passed on as stored, so it may be null.
     */
    public final Boolean reconnecting;

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = this.reconnecting;
                Unit unit = (Unit) obj;
                return bool;
            default:
                Boolean bool2 = this.reconnecting;
                return new Pair((ScanSettings) obj, bool2);
        }
    }

    public ScanSettingsPairer(Boolean reconnecting, int mode) {
        super();
        this.mode = mode;
        this.reconnecting = reconnecting;
    }

}
