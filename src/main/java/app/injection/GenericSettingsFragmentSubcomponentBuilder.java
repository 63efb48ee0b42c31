/*
 * Builds a new GenericSettingsFragmentInjector for each settings fragment passed to create,
 * handing along the AppComponent held since construction.
 */
package app.injection;

import com.miroro.inhome.settings.GenericSettingsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class GenericSettingsFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<GenericSettingsFragment>
{
    public final AppComponent component;

    public GenericSettingsFragmentSubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<GenericSettingsFragment> create(GenericSettingsFragment instance){
        // A null fragment is rejected with NullPointerException before the injector exists.
        return new GenericSettingsFragmentInjector(this.component, (GenericSettingsFragment)Objects.requireNonNull(instance));
    }

}
