/*
 * Builds one of three onboarding or settings objects from five injected providers, chosen by the
 * integer kind fixed at construction. The same five fields feed every kind but hold different
 * types per kind, so get() casts them by position: kind 0 makes an OnBoardingViewModel, kind 1 a
 * SettingsMenuProvider, and any other kind a SettingsViewModel. Each call pulls fresh values and
 * builds a new object.
 */
package onboarding;

import app.core.MiscUtils;

import app.inhome.ui.DeviceSelectionContext;

import app.settings.AboutSettingsProvider;
import app.settings.ContactSettingsProvider;
import app.settings.ProfileSettingsProvider;
import app.settings.PushNotificationsSettingsProvider;
import app.settings.QuestionSettingsProvider;
import app.settings.SettingsProvider;
import app.settings.WifiSettingsProvider;

import kotlin.collections.CollectionsKt;

import app.ui2.ResultCallback;

import analytics.AnalyticsTracker2;

import com.jakewharton.rxrelay3.Relay;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.onboarding.OnBoardingViewModel;
import com.miroro.inhome.settings.SettingsMenuProvider;
import com.miroro.inhome.settings.SettingsViewModel;
import com.miroro.inhome.settings.providers.EntryInstructionsSettingsProvider;
import com.miroro.inhome.settings.providers.GarageSettingsProvider;
import com.miroro.inhome.settings.providers.KeypadSettingsProvider;
import com.miroro.inhome.settings.providers.LockSettingsProvider;

import kotlin.jvm.internal.Intrinsics;

import push.notifications.BrazePushPreferences;

import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {

    // Selects which object get() builds
    public final int kind;
    /**
     * Despite the name, holds a PayWallRepository for kind 0, push preferences for kind 1 and the
     * UserStore for other kinds.
     */
    public final Provider brazeProvider;
    public final Provider lockStoreProvider;
    /**
     * Holds the UserStore for kinds 0 and 1 but the PayWallRepository for other kinds.
     */
    public final Provider userStoreProvider;
    public final Provider trackerProvider;
    /**
     * Fifth input, which is a DeviceSelectionContext for kind 0, a ResultCallback for kind 1 and a
     * Relay otherwise.
     */
    public final Provider extraProvider;

    /**
     * The caller must pair kind with providers of matching types, since a mismatch shows up only
     * as a ClassCastException inside get().
     */
    public ViewModelFactory(Provider brazeProvider, Provider lockStoreProvider, Provider userStoreProvider,
                              Provider trackerProvider, Provider push2, int kind) {
        this.kind = kind;
        this.brazeProvider = brazeProvider;
        this.lockStoreProvider = lockStoreProvider;
        this.userStoreProvider = userStoreProvider;
        this.trackerProvider = trackerProvider;
        this.extraProvider = push2;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                PayWallRepository onBoardingService = (PayWallRepository) brazeProvider.get();
                LockStore lockStore = (LockStore) lockStoreProvider.get();
                UserStore userStore = (UserStore) userStoreProvider.get();
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) trackerProvider.get();
                DeviceSelectionContext context = (DeviceSelectionContext) extraProvider.get();
                return new OnBoardingViewModel(onBoardingService, lockStore, userStore, analyticsTracker, context);
            }

            case 1: {
                BrazePushPreferences brazePushPreferences = (BrazePushPreferences) brazeProvider.get();
                LockStore lockStore = (LockStore) lockStoreProvider.get();
                UserStore userStore = (UserStore) userStoreProvider.get();
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) trackerProvider.get();
                ResultCallback batteryInformationProvider = (ResultCallback) extraProvider.get();

                // Only this branch checks its inputs, throwing if any is null before the ten
                // settings providers are built.
                Intrinsics.checkNotNullParameter(brazePushPreferences, "brazePushSubscriptionManager");
                Intrinsics.checkNotNullParameter(lockStore, "lockStore");
                Intrinsics.checkNotNullParameter(userStore, "userStore");
                Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
                Intrinsics.checkNotNullParameter(batteryInformationProvider, "batteryInformationProvider");
                // Ten settings sections; the lock store is shared by five of them and the user
                // store by the keypad, garage and lock settings.
                Iterable providers = MiscUtils.listOfElements(new SettingsProvider[]{new ProfileSettingsProvider(),
                        (SettingsProvider) (new PushNotificationsSettingsProvider(lockStore, brazePushPreferences)),
                        new EntryInstructionsSettingsProvider(lockStore),
                        new WifiSettingsProvider(), new AboutSettingsProvider(),
                        new ContactSettingsProvider(),
                        new KeypadSettingsProvider(lockStore, userStore),
                        new GarageSettingsProvider(lockStore, userStore),
                        new QuestionSettingsProvider(),
                        new LockSettingsProvider(batteryInformationProvider, lockStore, userStore, analyticsTracker)});
                // collectionSizeOrDefault gives the size for a Collection or 10 otherwise,
                // presizing the list of pairs.
                ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(providers, 10));
                Iterator iterator = providers.iterator();

                // Key each settings provider by its category type
                while (iterator.hasNext()) {
                    SettingsProvider provider = (SettingsProvider) iterator.next();
                    KClass categoryType = provider.getCategoryType();
                    Pair pair = new Pair(categoryType, provider);
                    result.add(pair);
                }
                // toMap keeps the last value for a repeated key, so if GarageSettingsProvider and
                // LockSettingsProvider reported the same category type, only LockSettingsProvider
                // would remain because it comes later.
                Map menu = MapsKt.toMap(result);
                return new SettingsMenuProvider(userStore, menu);
            }

            default: {
                // The roles are swapped here: the UserStore comes from the first provider and the
                // PayWallRepository from the third, the reverse of kind 0.
                UserStore userStore = (UserStore) brazeProvider.get();
                LockStore lockStore = (LockStore) lockStoreProvider.get();
                PayWallRepository onBoardingService = (PayWallRepository) userStoreProvider.get();
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) trackerProvider.get();
                Relay relay = (Relay) extraProvider.get();
                return new SettingsViewModel(userStore, lockStore, onBoardingService, analyticsTracker, relay);
            }

        }

    }
}
