/*
 * Builds a new NonMemberFragmentInjector for each fragment passed to create, handing along the
 * AppComponent this builder was constructed with.
 */
package app.injection;

import com.miroro.inhome.authentication.NonMemberFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class NonMemberFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<NonMemberFragment>
{
    public final AppComponent component;

    public NonMemberFragmentSubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<NonMemberFragment> create(NonMemberFragment instance){
        // A null fragment is rejected with NullPointerException before the injector exists.
        return new NonMemberFragmentInjector(this.component, (NonMemberFragment)Objects.requireNonNull(instance));
    }

}
