/*
 * Supplies DeliveryDetailsViewModel instances for injection by holding one Provider for each of
 * the nine constructor dependencies. Each call to get asks every provider for a value and passes
 * the nine results, in constructor order, to a new view model. The factory keeps no state of its
 * own beyond these providers.
 */
package app.inhome.cells;

import android.content.res.Resources;

import javax.inject.Provider;

import analytics.AnalyticsTracker2;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;
import com.miroro.inhome.delivery_service.api.AssociateStore;
import com.miroro.inhome.lock_service.store.LockStore;

import inhome.delivery.DeliveryDataSource;
import inhome.delivery.DeliveryRepository;

import onboarding.PayWallRepository;

import push.notifications.PushMessageSource;

public final class DeliveryDetailsViewModelFactory implements Provider {
    /**
     * Field names follow their own scheme rather than their types: dataSourceProvider supplies the
     * PayWallRepository, sessionProvider the PushMessageSource and helperProvider the
     * AnalyticsTracker2.
     */
    public final Provider<AssociateStore> associateStoreProvider;
    public final Provider<PayWallRepository> dataSourceProvider;
    public final Provider<DeliveryRepository> deliveryRepositoryProvider;
    public final Provider<DeliveryDataSource> deliveryDataSourceProvider;
    public final Provider<AnalyticsTracker2> helperProvider;
    public final Provider<LockStore> lockStoreProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<PushMessageSource> sessionProvider;
    public final Provider<UserStore> userStoreProvider;

    /**
     * Parameters come in the same order in which get passes values to DeliveryDetailsViewModel, so
     * a change to either order must be matched in the other.
     */
    public DeliveryDetailsViewModelFactory(Provider<DeliveryDataSource> deliveryDataSourceProvider, Provider<PayWallRepository> dataSourceProvider, Provider<UserStore> userStoreProvider, Provider<Resources> resourcesProvider, Provider<PushMessageSource> sessionProvider, Provider<DeliveryRepository> deliveryRepositoryProvider, Provider<AssociateStore> associateStoreProvider, Provider<LockStore> lockStoreProvider, Provider<AnalyticsTracker2> helperProvider) {
        this.deliveryDataSourceProvider = deliveryDataSourceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.userStoreProvider = userStoreProvider;
        this.resourcesProvider = resourcesProvider;
        this.sessionProvider = sessionProvider;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
        this.associateStoreProvider = associateStoreProvider;
        this.lockStoreProvider = lockStoreProvider;
        this.helperProvider = helperProvider;
    }

    @Override // Provider
    public Object get() {
        // Dependencies are fetched at this moment rather than at construction, so each provider is
        // asked again on every call and a new view model is returned each time.
        return new DeliveryDetailsViewModel(this.deliveryDataSourceProvider.get(), this.dataSourceProvider.get(), this.userStoreProvider.get(), this.resourcesProvider.get(), this.sessionProvider.get(), this.deliveryRepositoryProvider.get(), this.associateStoreProvider.get(), this.lockStoreProvider.get(), this.helperProvider.get());
    }
}
