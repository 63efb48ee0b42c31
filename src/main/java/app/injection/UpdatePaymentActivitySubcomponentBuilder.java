/*
 * A factory that creates one payment update activity injector per create call, each bound to the
 * AppComponent this builder holds.
 */
package app.injection;

import com.miroro.inhome.membership.UpdatePaymentActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class UpdatePaymentActivitySubcomponentBuilder
        implements AndroidInjector.Factory<UpdatePaymentActivity>
{
    public final AppComponent component;

    public UpdatePaymentActivitySubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<UpdatePaymentActivity> create(UpdatePaymentActivity instance) {
        // requireNonNull returns its argument with the same type, so no cast is needed; a null
        // activity throws NullPointerException.
        return new UpdatePaymentActivityInjector(this.component, Objects.requireNonNull(instance));
    }

}
