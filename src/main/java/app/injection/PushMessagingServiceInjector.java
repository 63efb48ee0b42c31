/*
 * Gives the push messaging service three collaborators from the AppComponent held since
 * construction: push preferences, the in-app message handler and the delivery feedback store.
 */
package app.injection;

import com.miroro.inhome.firebase.PushMessagingService;

import dagger.android.AndroidInjector;

public final class PushMessagingServiceInjector implements AndroidInjector<PushMessagingService> {
    public final AppComponent component;

    public PushMessagingServiceInjector(AppComponent component, PushMessagingService service) {
        this.component = component;
    }

    @Override
    public void inject(PushMessagingService instance)
    {
        // Each field is read from its own component provider on every inject call.
        instance.pushPrefManager = component.pushPreferences.get();
        instance.inAppMessageHandler = component.inAppMessageHandler.get();
        instance.deliveryFeedbackStore = component.deliveryFeedbackStore.get();

    }
}
