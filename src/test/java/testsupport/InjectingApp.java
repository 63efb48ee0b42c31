package testsupport;

import android.app.Application;
import dagger.android.AndroidInjector;

/** An application whose injector a test sets, standing where the app's component would inject. */
public class InjectingApp extends Application implements app.di2.HasAndroidInjector {
  public static AndroidInjector<Object> injector = instance -> {};

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector;
  }
}
