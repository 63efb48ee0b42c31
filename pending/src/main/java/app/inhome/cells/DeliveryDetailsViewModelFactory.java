package app.inhome.cells;

import android.content.res.Resources;

import analytics.AnalyticsTracker2;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;
import com.miroro.inhome.delivery_service.api.AssociateStore;
import com.miroro.inhome.lock_service.store.LockStore;

import inhome.delivery.DeliveryDataSource;
import inhome.delivery.DeliveryRepository;

import onboarding.PayWallRepository;

import push.notifications.PushMessageSource;

/**
 * Each get() builds a new DeliveryDetailsViewModel and calls get() on every provider. Dependencies
 * are therefore resolved per call, not when the factory is constructed.
 */
public final class DeliveryDetailsViewModelFactory implements rm.a_2 {
    public final rm.a_2<AssociateStore> associateStoreProvider;
    public final rm.a_2<PayWallRepository> dataSourceProvider;
    public final rm.a_2<DeliveryRepository> deliveryRepositoryProvider;
    public final rm.a_2<DeliveryDataSource> deliveryDataSourceProvider;
    public final rm.a_2<AnalyticsTracker2> helperProvider;
    public final rm.a_2<LockStore> lockStoreProvider;
    public final rm.a_2<Resources> resourcesProvider;
    public final rm.a_2<PushMessageSource> sessionProvider;
    public final rm.a_2<UserStore> userStoreProvider;

    /**
     * Field names do not follow their types: dataSourceProvider holds PayWallRepository,
     * sessionProvider holds PushMessageSource, and helperProvider holds AnalyticsTracker2. Go by
     * the type parameter. The parameter order here matches the argument order in get().
     */
    public DeliveryDetailsViewModelFactory(rm.a_2<DeliveryDataSource> deliveryDataSourceProvider, rm.a_2<PayWallRepository> dataSourceProvider, rm.a_2<UserStore> userStoreProvider, rm.a_2<Resources> resourcesProvider, rm.a_2<PushMessageSource> sessionProvider, rm.a_2<DeliveryRepository> deliveryRepositoryProvider, rm.a_2<AssociateStore> associateStoreProvider, rm.a_2<LockStore> lockStoreProvider, rm.a_2<AnalyticsTracker2> helperProvider) {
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

    @Override // rm.a_2
    public Object get() {
        // The argument order must match the DeliveryDetailsViewModel constructor. When adding a
        // dependency, add a field, a constructor parameter and an argument here, in the same
        // position.
        return new DeliveryDetailsViewModel(this.deliveryDataSourceProvider.get(), this.dataSourceProvider.get(), this.userStoreProvider.get(), this.resourcesProvider.get(), this.sessionProvider.get(), this.deliveryRepositoryProvider.get(), this.associateStoreProvider.get(), this.lockStoreProvider.get(), this.helperProvider.get());
    }
}
