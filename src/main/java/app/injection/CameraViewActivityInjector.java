/*
 * Fills a CameraViewActivity's view-model factory and dispatching injector from the app component
 * when inject receives that activity.
 */
package app.injection;

import com.miroro.inhome.alcohol_delivery.CameraViewActivity;

import dagger.android.AndroidInjector;

public final class CameraViewActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public CameraViewActivityInjector(AppComponent component,
      CameraViewActivity cameraViewActivity) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    CameraViewActivity activity = (CameraViewActivity) arg;

    // The cast above rejects any other type with ClassCastException before anything is set, and
    // the factory is fetched from its provider on each call.
    activity.viewModelFactory = component.viewModelFactory.get();
    activity.androidInjector = component.dispatchingAndroidInjector();
  }
}
