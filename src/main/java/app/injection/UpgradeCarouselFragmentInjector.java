/*
 * Sets the upgrade carousel fragment's view-model factory from the AppComponent held since
 * construction, each time inject runs.
 */
package app.injection;

import com.miroro.inhome.level.upgrade.UpgradeCarouselFragment;

import dagger.android.AndroidInjector;

public final class UpgradeCarouselFragmentInjector implements AndroidInjector<UpgradeCarouselFragment>
{
    public final AppComponent component;

    public UpgradeCarouselFragmentInjector(AppComponent component, UpgradeCarouselFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(UpgradeCarouselFragment instance)
    {
        // The factory is read through the component's provider on every call.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
