/*
 * Maps an optional current firmware info to an optional target. The target comes out only when
 * VersionComparator ranks its version above the current one. A target that is equal or lower, or a
 * missing current info, gives EMPTY.
 */
package app.core;

import app.di.TargetVersionInfo;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.functions.Function;

public final class ConnectionStateMapper<T, R> implements Function {

    public final TargetVersionInfo target;

    public ConnectionStateMapper(final TargetVersionInfo deviceVersionInfo) {
        super();
        this.target = deviceVersionInfo;
    }

    @Override
    public Object apply(Object o) {
        OptionalValue optionalValue = (OptionalValue) o;
        OptionalValue appFWVersion;
        if (optionalValue.present) {
            FirmwareInfo2 current = (FirmwareInfo2) optionalValue.value;
            // The target is kept only when its version compares greater than the current one
            appFWVersion = OptionalValue.ofNullable(VersionComparator.compare(this.target.version, current.version) > 0 ? this.target : null);
        } else {
            appFWVersion = OptionalValue.EMPTY;
        }
        return appFWVersion;
    }
}
