/*
 * Fills two fields of the verification code fragment, its view-model factory and its analytics
 * tracker, each read from the shared AppComponent's providers on every inject call.
 */
package app.injection;

import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment;

import dagger.android.AndroidInjector;

public final class EnterVerificationCodeFragmentInjector implements AndroidInjector<EnterVerificationCodeFragment>
{
    public final AppComponent component;

    public EnterVerificationCodeFragmentInjector(AppComponent component, EnterVerificationCodeFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(EnterVerificationCodeFragment instance)
    {
        instance.viewModelFactory = component.viewModelFactory.get();
        // The tracker comes from its own provider, separate from the view-model factory's.
        instance.analyticsTracker = component.analyticsTracker.get();

    }
}
