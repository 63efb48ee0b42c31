/*
 * Fills four fields of the upcoming fulfillments fragment when inject runs; three are read from
 * the AppComponent held since construction and one is built here.
 */
package app.injection;

import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment;

import dagger.android.AndroidInjector;

public final class UpComingFulfillmentsFragmentInjector implements AndroidInjector<UpComingFulfillmentsFragment>
{
    public final AppComponent component;

    public UpComingFulfillmentsFragmentInjector(AppComponent component, UpComingFulfillmentsFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(UpComingFulfillmentsFragment instance)
    {
        instance.viewModelFactory = component.viewModelFactory.get();
        instance.analyticsTracker = component.analyticsTracker.get();
        // Created with new on every inject call, so each fragment instance gets its own tab
        // manager rather than one from the component.
        instance.tabManager = new CustomTabManager();
        // The tab index observer is read from its component provider, the last of the four fields
        // to be set.
        instance.tabIndexObserver = component.tabIndexObserver.get();

    }
}
