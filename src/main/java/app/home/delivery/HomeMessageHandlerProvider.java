/*
 * Assembles a HomeMessageHandler from thirteen injected providers. Each get() call reads every
 * provider once, in constructor order, then null-checks each value, and only then builds a new
 * handler. A single null stops construction before any handler exists. The class keeps no state
 * besides the provider references and caches nothing between calls.
 */
package app.home.delivery;

import analytics.AnalyticsTracker2;
import app.prefs.BuildVersionChecker;
import app.prefs.RatingPromptPreferences;
import itemstore.ItemStore;
import onboarding.PayWallRepository;
import push.notifications.InAppReviewHelper;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.data.DeliveryFeedbackStore;
import com.miroro.inhome.data.models.DoorstepPrefManager;
import com.miroro.inhome.delivery_service.api.DeliveryStore;
import com.miroro.inhome.home_screen.HomeMessageHandler;
import com.miroro.inhome.lock_service.store.LockStore;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class HomeMessageHandlerProvider implements Provider {

    public final Provider<AnalyticsTracker2> analyticsTrackerProvider;
    /**
     * This field and dispatcherProvider below have the same type, so the compiler cannot catch a
     * swap between them. Their positions in the constructor and in the HomeMessageHandler call
     * decide which store fills which role.
     */
    public final Provider<ItemStore> messageDispatcherProvider;
    public final Provider<PayWallRepository> onBoardingServiceProvider;
    public final Provider<UserStore> userStoreProvider;
    public final Provider<DeliveryStore> deliveryStoreProvider;
    public final Provider<BuildVersionChecker> appUpdatesManagerProvider;
    public final Provider<ItemStore> dispatcherProvider;
    public final Provider<ServiceConfigStore> configStoreProvider;
    public final Provider<DeliveryFeedbackStore> deliveryFeedbackStoreProvider;
    public final Provider<DoorstepPrefManager> doorstepPrefManagerProvider;
    public final Provider<RatingPromptPreferences> inAppRatingPrefManagerProvider;
    public final Provider<InAppReviewHelper> inAppReviewManagerProvider;
    public final Provider<LockStore> lockStoreProvider;


    /**
     * Parameters are stored exactly as passed, with no null check. A null provider only shows up
     * as a NullPointerException when get() calls it.
     */
    public HomeMessageHandlerProvider(
            Provider<AnalyticsTracker2> analyticsTrackerProvider,
            Provider<ItemStore> messageDispatcherProvider,
            Provider<PayWallRepository> onBoardingServiceProvider,
            Provider<UserStore> userStoreProvider,
            Provider<DeliveryStore> deliveryStoreProvider,
            Provider<BuildVersionChecker> appUpdatesManagerProvider,

            Provider<ItemStore> dispatcherProvider,
            Provider<ServiceConfigStore> configStoreProvider,
            Provider<DeliveryFeedbackStore> deliveryFeedbackStoreProvider,
            Provider<DoorstepPrefManager> doorstepPrefManagerProvider,
            Provider<RatingPromptPreferences> inAppRatingPrefManagerProvider,
            Provider<InAppReviewHelper> inAppReviewManagerProvider,
            Provider<LockStore> lockStoreProvider
    ) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.onBoardingServiceProvider = onBoardingServiceProvider;
        this.userStoreProvider = userStoreProvider;
        this.deliveryStoreProvider = deliveryStoreProvider;

        this.appUpdatesManagerProvider = appUpdatesManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configStoreProvider = configStoreProvider;
        this.deliveryFeedbackStoreProvider = deliveryFeedbackStoreProvider;
        this.doorstepPrefManagerProvider = doorstepPrefManagerProvider;
        this.inAppRatingPrefManagerProvider = inAppRatingPrefManagerProvider;
        this.inAppReviewManagerProvider = inAppReviewManagerProvider;
        this.lockStoreProvider = lockStoreProvider;
    }


    @Override
    public Object get() {
        // All thirteen values are fetched before any is checked, so every provider is called once
        // even when an earlier one yields null.
        AnalyticsTracker2 analyticsTracker = analyticsTrackerProvider.get();
        ItemStore messageDispatcher = messageDispatcherProvider.get();
        PayWallRepository onBoardingService = onBoardingServiceProvider.get();
        UserStore userStore = userStoreProvider.get();
        DeliveryStore deliveryStore = deliveryStoreProvider.get();
        BuildVersionChecker appUpdatesManager = appUpdatesManagerProvider.get();
        // This second ItemStore comes from its own provider, so whether it is the same object as
        // messageDispatcher depends on how the two providers were bound.
        ItemStore dispatcher = dispatcherProvider.get();
        ServiceConfigStore configStore = configStoreProvider.get();
        DeliveryFeedbackStore deliveryFeedbackStore = deliveryFeedbackStoreProvider.get();
        DoorstepPrefManager doorstepPrefManager = doorstepPrefManagerProvider.get();
        RatingPromptPreferences inAppRatingPrefManager = inAppRatingPrefManagerProvider.get();
        InAppReviewHelper inAppReviewManager = inAppReviewManagerProvider.get();
        LockStore lockStore = lockStoreProvider.get();

        // checkNotNullParameter throws a NullPointerException carrying the given label when the
        // value is null. The checks run in constructor order, so the first null in that order is
        // the one reported.
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        Intrinsics.checkNotNullParameter(messageDispatcher, "messageDispatcher");
        Intrinsics.checkNotNullParameter(onBoardingService, "onBoardingService");
        Intrinsics.checkNotNullParameter(userStore, "userStore");
        Intrinsics.checkNotNullParameter(deliveryStore, "deliveryStore");
        Intrinsics.checkNotNullParameter(appUpdatesManager, "appUpdatesManager");


        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        // The label string here is what the exception message shows for a null configStore, so a
        // log search for that failure must use this string rather than the variable name.
        Intrinsics.checkNotNullParameter(configStore, "configStoreStore");
        Intrinsics.checkNotNullParameter(deliveryFeedbackStore, "deliveryFeedbackStore");
        Intrinsics.checkNotNullParameter(doorstepPrefManager, "doorstepPrefManager");
        Intrinsics.checkNotNullParameter(inAppRatingPrefManager, "inAppRatingPrefManager");
        Intrinsics.checkNotNullParameter(inAppReviewManager, "inAppReviewManager");
        Intrinsics.checkNotNullParameter(lockStore, "lockStore");


        // Arguments follow the constructor order exactly. The two ItemStore values,
        // messageDispatcher second and dispatcher seventh, rely on position alone to reach the
        // right parameter.
        return new HomeMessageHandler(
                analyticsTracker,
                messageDispatcher,
                onBoardingService,
                userStore,
                deliveryStore,
                appUpdatesManager,

                dispatcher,
                configStore,
                deliveryFeedbackStore,
                doorstepPrefManager,
                inAppRatingPrefManager,
                inAppReviewManager,
                lockStore
        );
    }

}
