/*
 * Injects a BrazeBroadCastReceiver: the constructor keeps only the app component, and inject later
 * copies the analytics tracker from that component's provider.
 */
package app.injection;

import com.miroro.inhome.messaging.BrazeBroadCastReceiver;

import dagger.android.AndroidInjector;

/** Injector for the BrazeBroadCastReceiver class. */
public final class BrazeReceiverInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public BrazeReceiverInjector(final AppComponent component, final BrazeBroadCastReceiver instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // Any argument that is not a BrazeBroadCastReceiver throws ClassCastException before any field
    // is set.
    final BrazeBroadCastReceiver injectee = ((BrazeBroadCastReceiver) instance);
    injectee.analyticsTracker = component.analyticsTracker.get();
  }
}
