/*
 * Gives the login fragment its view-model factory, read from the AppComponent held since
 * construction, each time inject runs for it.
 */
package app.injection;

import com.miroro.inhome.authentication.LoginWithWalmartFragment;

import dagger.android.AndroidInjector;

public final class LoginWithWalmartFragmentInjector implements AndroidInjector<LoginWithWalmartFragment>
{
    public final AppComponent component;

    public LoginWithWalmartFragmentInjector(AppComponent component, LoginWithWalmartFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(LoginWithWalmartFragment instance)
    {
        // The factory is read through the component's provider on every call.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
