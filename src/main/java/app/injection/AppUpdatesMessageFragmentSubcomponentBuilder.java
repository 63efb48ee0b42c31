/*
 * A factory Dagger's Android injection calls for each app-updates message fragment; every create
 * returns a new injector sharing this builder's component.
 */
package app.injection;

import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class AppUpdatesMessageFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<AppUpdatesMessageFragment>
{
    public final AppComponent component;

    public AppUpdatesMessageFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<AppUpdatesMessageFragment> create(AppUpdatesMessageFragment instance){
        // requireNonNull throws NullPointerException on a null fragment, so no injector is made
        // for it.
        return new AppUpdatesMessageFragmentInjector(this.component, (AppUpdatesMessageFragment)Objects.requireNonNull(instance));
    }

}
