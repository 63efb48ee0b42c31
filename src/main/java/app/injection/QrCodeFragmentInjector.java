/*
 * Sets the QR code fragment's view-model factory from the AppComponent held since construction,
 * each time inject runs.
 */
package app.injection;

import com.miroro.inhome.onboarding.QrCodeFragment;

import dagger.android.AndroidInjector;

public final class QrCodeFragmentInjector implements AndroidInjector<QrCodeFragment>
{
    public final AppComponent component;

    public QrCodeFragmentInjector(AppComponent component, QrCodeFragment fragment)
    {
        this.component = component;
    }

    @Override
    public void inject(QrCodeFragment instance)
    {
        // The only field this injector sets.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
