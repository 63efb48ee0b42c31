/*
 * Builds a new VerifyPhoneFragmentInjector for each phone verification fragment passed to create,
 * handing along the AppComponent held since construction.
 */
package app.injection;

import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class VerifyPhoneFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<VerifyPhoneFragment>
{
    public final AppComponent component;

    public VerifyPhoneFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<VerifyPhoneFragment> create(VerifyPhoneFragment instance){
        // requireNonNull keeps the fragment's type and throws NullPointerException on null.
        return new VerifyPhoneFragmentInjector(this.component, Objects.requireNonNull(instance));
    }

}
