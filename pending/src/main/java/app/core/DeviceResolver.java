/*
 * Acts as an RxJava mapping step that turns one optional into another, touching Koin only when a
 * view model is present. The authed scope is looked up afresh on every call from
 * KoinHolder.authedScope, so that scope must already be open whenever a non-empty value arrives.
 */
package app.core;

import app.di.CachedStateLoader;
import app.di.DeviceBoltViewModel;
import app.di.DeviceConnectionViewModel;

import co.evmeto.sdk.ZalveRenDevice;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Maps an optional DeviceBoltViewModel to an optional ZalveRenDevice looked up in the authed Koin
 * scope.
 */
public final class DeviceResolver<T, R> implements Function {

    @Override
    public Object apply(Object o) {
        OptionalValue deviceViewModel = (OptionalValue) o;
        OptionalValue result;
        if (deviceViewModel.present) {
            OptionalValue nullValue = OptionalValue.NULL_VALUE;
            Object value = deviceViewModel.value;
            // A present flag with a null value throws here instead of reaching the Koin lookup.
            Intrinsics.checkNotNull(value);
            DeviceBoltViewModel deviceBoltViewModel = (DeviceBoltViewModel) value;
            Scope scope = KoinHolder.koin().getScope(KoinHolder.authedScope.getValue());
            CachedStateLoader cachedStateLoader = new CachedStateLoader(deviceBoltViewModel);
            // The CachedStateLoader built from this view model is passed to scope.get as its
            // parameters supplier.
            result = OptionalValue.ofNullable((ZalveRenDevice) scope.get(Reflection.getOrCreateKotlinClass(ZalveRenDevice.class), null, (kotlin.jvm.functions.Function0) cachedStateLoader));
        } else {
            OptionalValue nullValue = OptionalValue.NULL_VALUE;
            result = OptionalValue.EMPTY;
        }
        return result;
    }

    public DeviceResolver(DeviceConnectionViewModel deviceConnectionViewModel) {
    }
}
