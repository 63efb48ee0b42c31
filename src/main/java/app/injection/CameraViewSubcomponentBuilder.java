/*
 * Factory that wraps a CameraViewActivity in a CameraViewActivityInjector bound to the stored app
 * component.
 */
package app.injection;

import com.miroro.inhome.alcohol_delivery.CameraViewActivity;


import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link CameraViewActivity} components. */
public final class CameraViewSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public CameraViewSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // A null instance fails in requireNonNull before the cast is tried, and a
    // non-CameraViewActivity throws ClassCastException; each call builds a new injector.
    return new CameraViewActivityInjector(
        component, (CameraViewActivity) Objects.requireNonNull(instance));
  }
}
