/*
 * Creates a new, empty PublishRelay on each get, so two calls never return the same relay.
 */
package app.injection;

import com.jakewharton.rxrelay3.PublishRelay;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class PublishRelayProvider implements Provider {
  @Override
  public Object get() {
      PublishRelay relay = PublishRelay.create();
      // Throws if the library's factory returns null.
      Intrinsics.checkNotNullExpressionValue(relay, "create()");
      return relay;
  }

  /**
   * Holds one shared provider instance; sharing is possible because the provider keeps no state.
   */
  public static final class InstanceHolder {
    public static final PublishRelayProvider INSTANCE = new PublishRelayProvider();
  }
}
