/*
 * A factory that makes one doorstep dialog injector per fragment passed to create, each bound to
 * the AppComponent this builder holds.
 */
package app.injection;

import com.miroro.inhome.delivery.DoorstepDialogFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DoorstepDialogFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<DoorstepDialogFragment>
{
    public final AppComponent component;

    public DoorstepDialogFragmentSubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<DoorstepDialogFragment> create(DoorstepDialogFragment instance) {
        // requireNonNull throws NullPointerException on a null fragment before the injector is
        // built.
        return new DoorstepDialogFragmentInjector(this.component, (DoorstepDialogFragment)Objects.requireNonNull(instance));
    }

}
