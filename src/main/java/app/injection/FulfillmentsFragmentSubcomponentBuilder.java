/*
 * A factory that makes one fulfillments fragment injector per create call, each bound to the
 * AppComponent this builder was given.
 */
package app.injection;

import com.miroro.inhome.delivery.FulfillmentsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class FulfillmentsFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<FulfillmentsFragment>
{
    public final AppComponent component;

    public FulfillmentsFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<FulfillmentsFragment> create(FulfillmentsFragment instance){
        // requireNonNull throws NullPointerException on a null fragment before any injector is
        // built.
        return new FulfillmentsFragmentInjector(this.component, (FulfillmentsFragment)Objects.requireNonNull(instance));
    }
}
