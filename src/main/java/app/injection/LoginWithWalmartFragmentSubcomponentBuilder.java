/*
 * A factory Dagger's Android injection calls for each login fragment; every create returns a new
 * injector that shares this builder's AppComponent.
 */
package app.injection;

import com.miroro.inhome.authentication.LoginWithWalmartFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LoginWithWalmartFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<LoginWithWalmartFragment>
{
    public final AppComponent component;

    public LoginWithWalmartFragmentSubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<LoginWithWalmartFragment> create(LoginWithWalmartFragment instance){
        // requireNonNull throws NullPointerException on a null fragment before the injector is
        // made.
        return new LoginWithWalmartFragmentInjector(this.component, (LoginWithWalmartFragment)Objects.requireNonNull(instance));
    }
}
