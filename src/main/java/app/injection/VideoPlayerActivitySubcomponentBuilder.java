/*
 * Factory that wraps a VideoPlayerActivity in a VideoPlayerActivityInjector, and all the injectors
 * it makes share the stored app component.
 */
package app.injection;

import com.miroro.inhome.media.VideoPlayerActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link VideoPlayerActivity} components. */
public final class VideoPlayerActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public VideoPlayerActivitySubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // null throws NullPointerException from requireNonNull before the cast, and another type
    // throws ClassCastException; each call returns a separate injector.
    return new VideoPlayerActivityInjector(
        component, (VideoPlayerActivity) Objects.requireNonNull(instance));
  }
}
