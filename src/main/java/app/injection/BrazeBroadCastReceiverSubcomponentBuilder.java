/*
 * Builds a new receiver injector for each broadcast receiver passed to create, handing along the
 * AppComponent this builder was constructed with.
 */
package app.injection;

import com.miroro.inhome.messaging.BrazeBroadCastReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class BrazeBroadCastReceiverSubcomponentBuilder
    implements AndroidInjector.Factory<BrazeBroadCastReceiver> {
    public final AppComponent component;

    public BrazeBroadCastReceiverSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<BrazeBroadCastReceiver> create(BrazeBroadCastReceiver instance)
    {
        // A null receiver is rejected with NullPointerException before the injector exists.
        return new BrazeReceiverInjector(this.component, (BrazeBroadCastReceiver)Objects.requireNonNull(instance));
    }

}
