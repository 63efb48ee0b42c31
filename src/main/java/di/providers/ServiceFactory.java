/*
 * Builds one of four objects on demand, chosen by the integer kind fixed at construction. Each
 * get() call pulls fresh inputs from source and from the second field, then constructs a new
 * instance, so nothing is cached here. Kind 0 yields an ImplLevelLockService, 1 a PushPreferences,
 * 2 a BridgeDiscoveryViewModel, and any other kind a RatingPromptPreferences.
 */
package di.providers;

import app.core.AdminQueueResultsConverter;

import android.content.Context;

import app.prefs.RatingPromptPreferences;
import app.prefs.UserPreferences;

import retrofit2.Retrofit;

import app.wifi.BridgeDiscoveryViewModel;

import bridge.BridgeService;

import analytics.AnalyticsTracker2;

import com.squareup.moshi.JsonAdapter;
import com.miroro.inhome.level.api.ImplLevelLockService;

import kotlin.jvm.internal.Intrinsics;

import push.notifications.PushPreferences;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {

    // Selects which object get() builds
    public final int kind;
    public final Provider source;
    /**
     * Holds a Provider for kinds 0 to 2 but the converter itself for kind 3, and get() casts it to
     * match, so a mix-up raises ClassCastException.
     */
    public final Object provider;

    /**
     * Always sets kind 3, which get() handles in its default branch.
     */
    public ServiceFactory(AdminQueueResultsConverter abstractSubscriptionMoshiJson, Provider retrofitProvider) {
        this.kind = 3;
        this.source = retrofitProvider;
        this.provider = abstractSubscriptionMoshiJson;
    }

    /**
     * The kind passed here must match what both providers supply, because get() casts their
     * results without checking.
     */
    public ServiceFactory(Provider retrofitProvider, Provider settingsManagerProvider, int kind) {
        this.kind = kind;
        this.source = retrofitProvider;
        this.provider = settingsManagerProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                Retrofit retrofit = (Retrofit) source.get();
                UserPreferences levelAccountsPrefManager = (UserPreferences) ((Provider) provider).get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Intrinsics.checkNotNullParameter(levelAccountsPrefManager, "levelAccountsPrefManager");
                return new ImplLevelLockService(retrofit, levelAccountsPrefManager);
            }
            case 1: {
                Context context = (Context) source.get();
                JsonAdapter adapter = (JsonAdapter) ((Provider) provider).get();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                return new PushPreferences(context, adapter);
            }
            case 2: {
                BridgeService bridgeService = (BridgeService) source.get();
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) ((Provider) provider).get();
                return new BridgeDiscoveryViewModel(bridgeService, analyticsTracker);
            }

            default: {
                AdminQueueResultsConverter abstractSubscriptionMoshiJson = (AdminQueueResultsConverter) provider;
                Context context = (Context) source.get();
                // getClass throws NullPointerException if the converter is null, and the result is
                // built from the context alone.
                abstractSubscriptionMoshiJson.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                return new RatingPromptPreferences(context);
            }
        }
    }
}
