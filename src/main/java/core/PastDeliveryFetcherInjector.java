package core;

import app.injection.AppComponent;
import com.miroro.inhome.delivery.worker.PastDeliveryFetcher;
import dagger.android.AndroidInjector;

/**
 * The past-deliveries worker's injector. The worker takes its stores in its constructor (the
 * app's worker factory), so it has no field left to inject.
 */
public final class PastDeliveryFetcherInjector implements AndroidInjector<PastDeliveryFetcher> {
  public final AppComponent component;

  public PastDeliveryFetcherInjector(AppComponent component, PastDeliveryFetcher worker) {
    this.component = component;
  }

  @Override
  public void inject(PastDeliveryFetcher instance) {}
}
