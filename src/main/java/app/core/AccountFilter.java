/*
 * Passes on an operation history only while its newest event still needs syncing. An absent input
 * stays EMPTY. A present history becomes a present optional that holds either the history or null.
 */
package app.core;

import app.di.ClientOperationEvent;
import app.di.ClientOperationHistory;

import app.pkginfo.ContextUtils;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt;

public final class AccountFilter<T, R> implements Function {
    @Override
    public final Object apply(Object obj) {
        OptionalValue maybe = (OptionalValue) obj;
        OptionalValue result;
        if (maybe.present) {
            Object value = maybe.value;
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            ClientOperationHistory operationHistory2 = (ClientOperationHistory) value;
            ClientOperationEvent latestEvent = CollectionsKt.firstOrNull(operationHistory2.events);
            // Only emit the history while its latest event is not yet synced
            result = OptionalValue.of(!kotlin.jvm.internal.Intrinsics.areEqual(latestEvent == null ? null : Boolean.valueOf(ContextUtils.isSynced(latestEvent)), Boolean.FALSE) ? null : operationHistory2);
        } else {
            result = OptionalValue.EMPTY;
        }
        return result;
    }
}
