/*
 * Supplies an Observable for location access. If fine location permission is already granted it
 * emits true at once; otherwise it returns the tracker's permission Observable, which the Kotlin
 * Lazy creates on first access.
 */
package app.core;

import app.di.LocationPermissionsTracker;

import oblanex.internal.CommonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;

public final class LocationPermissionSupplier implements Supplier {
    public final LocationPermissionsTracker state;

    public LocationPermissionSupplier(LocationPermissionsTracker state) {
        this.state = state;
    }

    @Override
    public final Object get() {
        LocationPermissionsTracker state = this.state;
        return CommonUtils.isPermissionGranted(state.application, "android.permission.ACCESS_FINE_LOCATION") ? Observable.just(Boolean.TRUE) : (Observable) state.locationPermissionLazy.getValue();
    }
}
