/*
 * Builds one of three view models on each get(), chosen by the caseId fixed at construction. The
 * four providers are positional and untyped, and what each must supply depends on caseId. Each
 * value is cast to the type its case expects, so providers wired in the wrong order fail with
 * ClassCastException only when get() runs. Every call asks all four providers once and constructs
 * a new view model.
 */
package playback;

import android.content.Context;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.delivery_service.api.AssociateStore;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.media.VideoPlayerViewModel;
import com.miroro.inhome.onboarding.HomebaseAuthViewModel;
import com.miroro.inhome.onboarding.QrCodeViewModel;

import analytics.AnalyticsTracker2;
import app.inhome.SessionPrefs;
import onboarding.PayWallRepository;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    /**
     * 0 selects VideoPlayerViewModel and 1 selects HomebaseAuthViewModel; every other value falls
     * to the QrCodeViewModel branch.
     */
    public final int caseId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public ViewModelFactory(Provider firstProvider, Provider secondProvider,
                            Provider thirdProvider, Provider forthProvider, int caseId) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = forthProvider;
        this.caseId = caseId;
    }

    /**
     * Creates the view model selected by caseId.
     */
    @Override
    public Object get() {
        switch (caseId) {
            case 0:
                // The provider order is session prefs, analytics, associate store, then Context,
                // matching the constructor arguments.
                SessionPrefs sessionPrefs = (SessionPrefs) firstProvider.get();
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) secondProvider.get();
                AssociateStore associateStore = (AssociateStore) thirdProvider.get();
                Context context = (Context) fourthProvider.get();

                // Case 0: Creating and returning an instance of VideoPlayerViewModel
                return new VideoPlayerViewModel(sessionPrefs, analyticsTracker, associateStore, context);

            case 1:
                // Here the first provider yields a PayWallRepository and the third a UserStore;
                // the default branch expects UserStore first and PayWallRepository second.
                PayWallRepository payWallRepository = (PayWallRepository) firstProvider.get();
                LockService lockService = (LockService) secondProvider.get();
                UserStore userStore = (UserStore) thirdProvider.get();
                LockStore lockStore = (LockStore) fourthProvider.get();

                // Case 1: Creating and returning an instance of HomebaseAuthViewModel
                return new HomebaseAuthViewModel(payWallRepository, lockService, userStore, lockStore);

            // Reached for caseId 2 and for any other value, including negative ones.
            default:
                UserStore userStore2 = (UserStore) firstProvider.get();
                PayWallRepository payWallRepository2 = (PayWallRepository) secondProvider.get();
                LockService lockService2 = (LockService) thirdProvider.get();
                // The fourth provider supplies analytics here, but a Context in case 0.
                AnalyticsTracker2 analyticsTracker2 = (AnalyticsTracker2) fourthProvider.get();

                // Case 2: Creating and returning an instance of QrCodeViewModel
                return new QrCodeViewModel(userStore2, payWallRepository2, lockService2, analyticsTracker2);
        }
    }
}
