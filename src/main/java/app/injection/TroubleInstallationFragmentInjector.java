/*
 * Gives the installation trouble fragment its view-model factory, read from the AppComponent held
 * since construction, each time inject runs for it.
 */
package app.injection;

import com.miroro.inhome.onboarding.TroubleInstallationFragment;

import dagger.android.AndroidInjector;

public final class TroubleInstallationFragmentInjector implements AndroidInjector<TroubleInstallationFragment>
{
    public final AppComponent component;

    public TroubleInstallationFragmentInjector(AppComponent component, TroubleInstallationFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(TroubleInstallationFragment instance)
    {
        // The provider is read on every call; no other field is set.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
