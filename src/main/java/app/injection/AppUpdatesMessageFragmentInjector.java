/*
 * Gives the app-updates message fragment its view-model factory, taken from the AppComponent held
 * since construction, whenever inject runs.
 */
package app.injection;

import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment;

import dagger.android.AndroidInjector;

public final class AppUpdatesMessageFragmentInjector implements AndroidInjector<AppUpdatesMessageFragment>
{
    public final AppComponent component;

    public AppUpdatesMessageFragmentInjector(AppComponent component, AppUpdatesMessageFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(AppUpdatesMessageFragment instance)
    {
        // The provider is read on every inject call, not cached in this injector.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
