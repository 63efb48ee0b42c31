/*
 * Gives the partner authentication fragment its view-model factory, read from the AppComponent
 * held since construction, whenever inject runs for it.
 */
package app.injection;

import com.miroro.inhome.onboarding.partners.PartnerAuthenticationFragment;

import dagger.android.AndroidInjector;

public final class PartnerAuthenticationFragmentInjector implements AndroidInjector<PartnerAuthenticationFragment>
{
    public final AppComponent component;

    public PartnerAuthenticationFragmentInjector(AppComponent component, PartnerAuthenticationFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(PartnerAuthenticationFragment instance)
    {
        // The only field set; the provider is read on every call.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
