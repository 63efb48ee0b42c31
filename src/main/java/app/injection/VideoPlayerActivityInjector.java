/*
 * Injects a VideoPlayerActivity with three fields: the view model factory and fragment injector
 * come from the app component, and a newly built CustomTabManager fills the third.
 */
package app.injection;

import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.media.VideoPlayerActivity;

import dagger.android.AndroidInjector;

/** Injector for the VideoPlayerActivity class. */
public final class VideoPlayerActivityInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public VideoPlayerActivityInjector(
      final AppComponent component, final VideoPlayerActivity instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // The cast rejects a wrong type with ClassCastException before any of the three fields is
    // written.
    final VideoPlayerActivity injectee = ((VideoPlayerActivity) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    injectee.fragmentInjector = component.dispatchingAndroidInjector();
    // A new CustomTabManager is built on every inject call instead of being shared through the
    // component.
    injectee.customTabManager = new CustomTabManager();
  }
}
