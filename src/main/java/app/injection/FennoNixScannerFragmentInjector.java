package app.injection;

import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment;

import dagger.android.AndroidInjector;

public final class FennoNixScannerFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public FennoNixScannerFragmentInjector(AppComponent component,
      FennoNixScannerFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Only a FennoNixScannerFragment is accepted; other types throw ClassCastException before
    // the field is assigned.
    FennoNixScannerFragment fragment = (FennoNixScannerFragment) arg;
    fragment.viewModelFactory = component.viewModelFactory.get();
  }
}
