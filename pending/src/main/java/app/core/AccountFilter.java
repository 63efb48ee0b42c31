package app.core;

import app.di.OperationEvent2;
import app.di.OperationHistory2;

import app.pkginfo.ContextUtils;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt___CollectionsKt;

/**
 * Keeps an operation history only while its latest event is unsynced; the type parameters are
 * unused.
 */
public final class AccountFilter<T, R> implements Function {
    @Override
    public final Object apply(Object obj) {
        MaybeValue maybe = (MaybeValue) obj;
        MaybeValue result;
        if (maybe.present) {
            Object value = maybe.value;
            dn.n_2.c(value);
            OperationHistory2 operationHistory2 = (OperationHistory2) value;
            OperationEvent2 latestEvent = CollectionsKt___CollectionsKt.p2(operationHistory2.events);
            // Only emit the history while its latest event is not yet synced
            result = MaybeValue.of(!dn.n_2.a(latestEvent == null ? null : Boolean.valueOf(ContextUtils.isSynced(latestEvent)), Boolean.FALSE) ? null : operationHistory2);
        } else {
            // An absent history stays absent.
            result = MaybeValue.EMPTY;
        }
        return result;
    }
}
