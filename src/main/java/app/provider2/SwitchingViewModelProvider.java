/*
 * A javax.inject Provider that builds one of two objects from seven injected providers, picked by
 * a fixed integer selector. The constructor stores the providers in slot order. Each get() call
 * reads all seven slots, casts each result to the type its branch expects, and constructs a new
 * object. Nothing is cached between calls.
 */
package app.provider2;

import analytics.AnalyticsTracker2;

import app.inhome.UserService;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.delivery.upcoming_deliveries.current.CurrentItemsManager;
import com.miroro.inhome.delivery_service.api.DeliveryStore;
import com.miroro.inhome.delivery_service.api.ServicesStore;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupViewModel;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import onboarding.PayWallRepository;

import app.prefs.SessionPreferences;

import app.inhome.ui.DeviceSelectionContext;

public final class SwitchingViewModelProvider implements Provider {

    /**
     * Fixed at construction. get() switches on it on every call, so one instance always yields the
     * same kind of object.
     */
    public final int selector;
    /**
     * The seven slots are typed only as Provider, and their meaning depends on the selector. With
     * selector 0 they supply, in order, the lock store, user store, service config store, session
     * preferences, services store, delivery store and user service. Otherwise they supply the
     * paywall repository, analytics tracker, lock service, user store, lock store, a
     * delivery-location String and the device selection context.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;

    /**
     * The parameter names describe only the selector 0 roles. Callers using another selector must
     * pass providers whose get() results fit the default branch's casts.
     */
    public SwitchingViewModelProvider(Provider lockStoreProvider, Provider userStoreProvider, Provider serviceConfigStoreProvider, Provider serviceConfigPrefProvider, Provider servicesStoreProvider, Provider deliveryStoreProvider, Provider userServiceProvider, int selector) {
        this.selector = selector;
        firstProvider = lockStoreProvider;
        secondProvider = userStoreProvider;
        thirdProvider = serviceConfigStoreProvider;
        fourthProvider = serviceConfigPrefProvider;
        fifthProvider = servicesStoreProvider;
        sixthProvider = deliveryStoreProvider;
        seventhProvider = userServiceProvider;
    }

    @Override
    public Object get() {
        // 0 builds the CurrentItemsManager, any other selector the DeviceSetupViewModel
        switch (selector){
            case 0:
                // Every slot's get() runs before any null check, so all seven providers are
                // invoked even when one yields null. A result of the wrong type fails at these
                // casts with ClassCastException.
                LockStore lockStore = (LockStore) firstProvider.get();
                UserStore userStore = (UserStore) secondProvider.get();
                ServiceConfigStore configStoreStore = (ServiceConfigStore) thirdProvider.get();
                SessionPreferences serviceConfigPrefManager = (SessionPreferences) fourthProvider.get();
                ServicesStore servicesStore = (ServicesStore) fifthProvider.get();
                DeliveryStore deliveryStore = (DeliveryStore) sixthProvider.get();
                UserService userService = (UserService) seventhProvider.get();
                // Checks run in slot order and throw on the first null. The seventh value is
                // reported under the name authService.
                Intrinsics.checkNotNullParameter(lockStore, "lockStore");
                Intrinsics.checkNotNullParameter(userStore, "userStore");
                Intrinsics.checkNotNullParameter(configStoreStore, "configStoreStore");
                Intrinsics.checkNotNullParameter(serviceConfigPrefManager, "serviceConfigPrefManager");
                Intrinsics.checkNotNullParameter(servicesStore, "servicesStore");
                Intrinsics.checkNotNullParameter(deliveryStore, "deliveryStore");
                Intrinsics.checkNotNullParameter(userService, "authService");
                // The argument order differs from the slot order: the user store, read from the
                // second slot, is passed sixth, after the delivery store.
                return new CurrentItemsManager(lockStore, configStoreStore, serviceConfigPrefManager, servicesStore, deliveryStore, userStore, userService);
            default:
                // This branch casts without null checks, so a null from any slot reaches the
                // DeviceSetupViewModel constructor unchanged.
                PayWallRepository payWallRepository = (PayWallRepository) firstProvider.get();
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) secondProvider.get();
                LockService lockService = (LockService) thirdProvider.get();
                UserStore userStore2 = (UserStore) fourthProvider.get();
                LockStore lockStore2 = (LockStore) fifthProvider.get();
                // Here the sixth slot must supply a String, not a delivery store as it does under
                // selector 0.
                String deliveryLocations = (String) sixthProvider.get();
                DeviceSelectionContext deviceSelectionContext = (DeviceSelectionContext) seventhProvider.get();
                return new DeviceSetupViewModel(payWallRepository, analyticsTracker, lockService, userStore2, lockStore2, deliveryLocations, deviceSelectionContext);
        }
    }
}
