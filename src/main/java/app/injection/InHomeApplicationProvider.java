/*
 * Returns the application instance held in InHomeApplication's static app field, and fails if that
 * field has not been set yet.
 */
package app.injection;

import com.miroro.inhome.InHomeApplication;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class InHomeApplicationProvider implements Provider<Object> {
  @Override
  public Object get() {
    InHomeApplication app = InHomeApplication.app;
    if (app == null) {
      // Throws UninitializedPropertyAccessException naming app; the throw below is never reached
      // and only ends this branch for Java.
      Intrinsics.throwUninitializedPropertyAccessException("app");
      throw null;
    }
    return app;
  }

  /**
   * Holds one shared provider, created when this holder class is first used; sharing is possible
   * because the provider keeps no state.
   */
  public static final class InstanceHolder {
    public static final InHomeApplicationProvider INSTANCE = new InHomeApplicationProvider();
  }
}
