/*
 * A factory that makes one partner authentication fragment injector per create call; each new
 * injector shares the AppComponent this builder was given.
 */
package app.injection;

import com.miroro.inhome.onboarding.partners.PartnerAuthenticationFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PartnerAuthenticationFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<PartnerAuthenticationFragment>
{
    public final AppComponent component;

    public PartnerAuthenticationFragmentSubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<PartnerAuthenticationFragment> create(PartnerAuthenticationFragment instance)
    {
         // requireNonNull throws NullPointerException on a null fragment, so the injector is only
         // built for a real instance.
         return new PartnerAuthenticationFragmentInjector(this.component, (PartnerAuthenticationFragment)Objects.requireNonNull(instance));
    }

}
