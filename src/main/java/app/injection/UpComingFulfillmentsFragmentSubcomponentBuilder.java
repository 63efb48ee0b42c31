/*
 * A factory Dagger's Android injection calls for each upcoming fulfillments fragment; every create
 * returns a new injector that shares this builder's AppComponent.
 */
package app.injection;

import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class UpComingFulfillmentsFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<UpComingFulfillmentsFragment>
{
    public final AppComponent component;

    public UpComingFulfillmentsFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<UpComingFulfillmentsFragment> create(UpComingFulfillmentsFragment instance){
        // requireNonNull throws NullPointerException on a null fragment before the injector is
        // built.
        return new UpComingFulfillmentsFragmentInjector(this.component, (UpComingFulfillmentsFragment)Objects.requireNonNull(instance));
    }

}
