package app.core;

import app.di.LocationPermissionsTracker;

import oblanex.internal.CommonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Supplier;

public final class PermissionCheckSupplier implements Supplier {
    @Override
    public final Object get() {
        LocationPermissionsTracker tracker = this.context;
        String userId = this.userId;
        // If the permission is already granted, this emits true once. Otherwise it emits false
        // immediately, then re-evaluates on each event from the three permission streams, until
        // granted (ParserFactory's booleanTest and TypedComponent 1's test, a Boolean passing as
        // itself, written here: those merged holders of library internals stay in pending/).
        return CommonUtils.isPermissionGranted(tracker.application, userId) ? Observable.just(true) : Observable.just(false).concatWith(Observable.merge(tracker.sharedPermissionState, tracker.permissionChanges, tracker.permissionState).map(new DispatchFunction3(tracker, userId, 0)).filter((Predicate<Object>) granted -> (Boolean) granted).takeUntil((Predicate<Object>) granted -> (Boolean) granted));
    }

    public PermissionCheckSupplier(LocationPermissionsTracker locationPermissionsTracker, String str) {
        this.context = locationPermissionsTracker;
        this.userId = str;
    }

    public final LocationPermissionsTracker context;
    public final String userId;
}
