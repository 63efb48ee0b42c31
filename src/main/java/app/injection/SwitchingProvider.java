/*
 * One Provider class builds four different objects, and caseId picks which one. Each get call
 * reads the three held providers in order and casts their results to that case's argument types.
 * It then constructs a new instance, so nothing is cached between calls. Which class is built, and
 * what each of the three providers must yield, depends entirely on the caseId passed to the
 * constructor.
 */
package app.injection;

import com.miroro.inhome.HomeFragmentViewModel;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.onboarding.OnBoardingMyQCompletionViewModel;

import analytics.AnalyticsTracker2;
import app.prefs.PermissionPreferences;
import app.ui2.DeliveryStore2;
import inhome.delivery.DeliveryApiHolder;
import inhome.delivery.DeliveryCache;
import inhome.delivery.DeliveryRepository;
import onboarding.PayWallDependencies;

public final class SwitchingProvider implements javax.inject.Provider {
    public final javax.inject.Provider firstProvider;

    public final javax.inject.Provider secondProvider;

    public final javax.inject.Provider thirdProvider;

    /**
     * Selects the product: 0 is HomeFragmentViewModel, 1 is DeliveryRepository, 2 is
     * PayWallDependencies, and any other value, negatives included, falls to
     * OnBoardingMyQCompletionViewModel.
     */
    public final int caseId;

    /**
     * The order of the providers matters per case; for example, with caseId 2 firstProvider must
     * yield an AnalyticsTracker2, while with caseId 0 it must yield a LockStore.
     */
    public SwitchingProvider(
            final javax.inject.Provider firstProvider,
            final javax.inject.Provider secondProvider,
            final javax.inject.Provider thirdProvider,
            final int caseId) {
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // For example, caseId 7 matches none of 0, 1 or 2, so it reaches default and builds an
        // OnBoardingMyQCompletionViewModel.
        switch (caseId) {
            // HomeFragmentViewModel
            case 0: {
                // Each provider result is cast to the type that case needs; a mismatched provider
                // throws ClassCastException here before any constructor runs.
                final LockStore lockStore = ((LockStore) (firstProvider.get()));
                final PermissionPreferences permissionPreferences = ((PermissionPreferences) (secondProvider.get()));
                final AnalyticsTracker2 analyticsTracker = ((AnalyticsTracker2) (thirdProvider.get()));
                return new HomeFragmentViewModel(lockStore, permissionPreferences, analyticsTracker);
            }

            // DeliveryRepository
            case 1: {
                final DeliveryCache localDeliveryDataSource = ((DeliveryCache) (firstProvider.get()));
                final DeliveryApiHolder remoteDeliveryDataSource = ((DeliveryApiHolder) (secondProvider.get()));
                final DeliveryStore2 deliveryInProgressNotifier = ((DeliveryStore2) (thirdProvider.get()));
                // Each fetched value must be non-null; checkNotNullParameter throws and names the
                // offending value, so a null from any of the three providers stops construction.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDeliveryDataSource, "localDeliveryDataSource");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteDeliveryDataSource, "remoteDeliveryDataSource");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryInProgressNotifier, "deliveryInProgressNotifier");
                return new DeliveryRepository(localDeliveryDataSource, remoteDeliveryDataSource);
            }

            // PayWallDependencies
            case 2: {
                // In this case the roles of the providers differ from case 0: the first supplies
                // the tracker and the third supplies the LockStore.
                final AnalyticsTracker2 analyticsTracker = ((AnalyticsTracker2) (firstProvider.get()));
                final UserStore userStore = ((UserStore) (secondProvider.get()));
                final LockStore lockStore = ((LockStore) (thirdProvider.get()));
                return new PayWallDependencies(analyticsTracker, userStore, lockStore);
            }

            // OnBoardingMyQCompletionViewModel
            default: {
                // Reached for every caseId outside 0 to 2, with the providers yielding a tracker,
                // a LockStore and a String, in that order.
                final AnalyticsTracker2 analyticsTracker = ((AnalyticsTracker2) (firstProvider.get()));
                final LockStore lockStore = ((LockStore) (secondProvider.get()));
                // The third provider must return a String here, or the cast throws
                // ClassCastException.
                final String lockName = ((String) (thirdProvider.get()));
                return new OnBoardingMyQCompletionViewModel(analyticsTracker, lockStore, lockName);
            }
        }
    }
}
