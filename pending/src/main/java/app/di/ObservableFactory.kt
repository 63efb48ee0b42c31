package app.di

import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObservableFactory : Function2<Scope, ParametersHolder, Observable<PreferClientResponse>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Observable<PreferClientResponse> {
        // Lookup is by the raw StateHolder class, so the generic argument is not checked when
        // resolving.
        return p1.get<StateHolder<PreferClientResponse>>(StateHolder::class, null, null).observable
    }
}
