/*
 * Creates an injector for each past delivery fetcher passed to create, bound to the AppComponent
 * this builder holds; the injector class comes from the core package.
 */
package app.injection;

import core.PastDeliveryFetcherInjector;

import com.miroro.inhome.delivery.worker.PastDeliveryFetcher;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PastDeliveryFetcherSubcomponentBuilder
    implements AndroidInjector.Factory<PastDeliveryFetcher> {
    public final AppComponent component;

    public PastDeliveryFetcherSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<PastDeliveryFetcher> create(PastDeliveryFetcher instance) {
        // A null fetcher throws NullPointerException here before the injector is constructed.
        return new PastDeliveryFetcherInjector(this.component, (PastDeliveryFetcher) Objects.requireNonNull(instance));
    }
}
