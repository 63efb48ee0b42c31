/*
 * A factory Dagger's Android injection uses to get an injector for each verification code
 * fragment; every create returns a new injector sharing this builder's AppComponent.
 */
package app.injection;

import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EnterVerificationCodeFragmentSubcomponentBuilder
        implements AndroidInjector.Factory<EnterVerificationCodeFragment>
{
    public final AppComponent component;

    public EnterVerificationCodeFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<EnterVerificationCodeFragment> create(EnterVerificationCodeFragment instance){
        // A null fragment throws NullPointerException here, so the injector is only ever built for
        // a real instance.
        return new EnterVerificationCodeFragmentInjector(this.component, (EnterVerificationCodeFragment)Objects.requireNonNull(instance));
    }

}
