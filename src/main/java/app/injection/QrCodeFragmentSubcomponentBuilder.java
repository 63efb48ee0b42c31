/*
 * A factory that creates one QR code fragment injector per create call, each sharing the
 * AppComponent this builder was given.
 */
package app.injection;

import com.miroro.inhome.onboarding.QrCodeFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class QrCodeFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<QrCodeFragment>
{
    public final AppComponent component;

    public QrCodeFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<QrCodeFragment> create(QrCodeFragment instance){
        // A null fragment throws NullPointerException before the injector is made.
        return new QrCodeFragmentInjector(this.component, (QrCodeFragment)Objects.requireNonNull(instance));
    }

}
