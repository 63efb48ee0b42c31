/*
 * A factory that builds one push messaging service injector per create call, each bound to the
 * AppComponent this builder holds.
 */
package app.injection;

import com.miroro.inhome.firebase.PushMessagingService;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PushMessagingServiceSubcomponentBuilder
    implements AndroidInjector.Factory<PushMessagingService>
{
    public final AppComponent component;

    public PushMessagingServiceSubcomponentBuilder(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public AndroidInjector<PushMessagingService> create(PushMessagingService instance) {
        // requireNonNull throws NullPointerException on a null service before the injector is
        // built.
        return new PushMessagingServiceInjector(this.component, (PushMessagingService)Objects.requireNonNull(instance));
    }

}
