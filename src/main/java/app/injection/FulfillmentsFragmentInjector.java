/*
 * Fills the fulfillments fragment's view-model factory and analytics tracker from the AppComponent
 * held since construction, reading both providers on each inject call.
 */
package app.injection;

import com.miroro.inhome.delivery.FulfillmentsFragment;

import dagger.android.AndroidInjector;

public final class FulfillmentsFragmentInjector implements AndroidInjector<FulfillmentsFragment>
{
    public final AppComponent component;

    public FulfillmentsFragmentInjector(AppComponent component, FulfillmentsFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(FulfillmentsFragment instance)
    {
        // The factory is assigned first, then the tracker; each comes from its own component
        // provider.
        instance.viewModelFactory = component.viewModelFactory.get();
        instance.analyticsTracker = component.analyticsTracker.get();

    }
}
