/*
 * Builds a new HomeDataHandler on each get() call from four injected providers: it reads a lock
 * store, user store, delivery repository and installation schedule source, checks each for null,
 * then passes them to the constructor in that fixed order. Nothing is cached, so a caller that
 * needs one shared handler must keep the returned object itself.
 */
package app.home.delivery;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.home_screen.HomeDataHandler;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;

import kotlin.jvm.internal.Intrinsics;

import inhome.delivery.DeliveryRepository;
import javax.inject.Provider;

/**
 * A provider wrapper class that can construct an instance of a [HomeDataHandler]
 */
public final class HomeDataHandlerProvider implements Provider {
    /**
     * Each provider is read once per get() call, and the constructor stores them without any null
     * check.
     */
    public final Provider<LockStore> lockStoreProvider;
    public final Provider<UserStore> userStoreProvider;
    public final Provider<DeliveryRepository> deliveryRepositoryProvider;
    public final Provider<InstallationScheduleDataSource> installationScheduleProvider;

    public HomeDataHandlerProvider(
            Provider<LockStore> lockStoreProvider,
            Provider<UserStore> userStoreProvider,
            Provider<DeliveryRepository> deliveryRepositoryProvider,
            Provider<InstallationScheduleDataSource> installationScheduleProvider
    ) {
        this.lockStoreProvider = lockStoreProvider;
        this.userStoreProvider = userStoreProvider;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
        this.installationScheduleProvider = installationScheduleProvider;
    }

    @Override
    public Object get() {
        final LockStore lockStore = lockStoreProvider.get();
        final UserStore userStore = userStoreProvider.get();
        final DeliveryRepository deliveryRepository = deliveryRepositoryProvider.get();
        // The local shares the field's name, so the field is read through this; without it the
        // initializer would refer to the local it is declaring and would not compile.
        final InstallationScheduleDataSource installationScheduleProvider = this.installationScheduleProvider.get();

        // Each check throws a NullPointerException naming the value when its provider returned
        // null, so the failure shows here rather than inside HomeDataHandler.
        Intrinsics.checkNotNullParameter(lockStore, "lockStore");
        Intrinsics.checkNotNullParameter(userStore, "userStore");
        Intrinsics.checkNotNullParameter(deliveryRepository, "deliveryRepository");
        Intrinsics.checkNotNullParameter(installationScheduleProvider, "installationScheduleProvider");

        return new HomeDataHandler(
                lockStore,
                userStore,
                deliveryRepository,
                installationScheduleProvider
        );
    }

}
