/*
 * A Dagger Android factory that turns one demo carousel fragment into an injector bound to the
 * AppComponent this builder holds; every create call returns a new injector.
 */
package app.injection;

import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class AppDemoCarouselFragmentSubcomponentBuilder
    implements AndroidInjector.Factory<AppDemoCarouselFragment> {
    public final AppComponent component;

    public AppDemoCarouselFragmentSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<AppDemoCarouselFragment> create(AppDemoCarouselFragment instance)
    {
        // A null fragment throws NullPointerException here, before any injector is built.
        return new AppDemoCarouselFragmentInjector(this.component, (AppDemoCarouselFragment)Objects.requireNonNull(instance));
    }

}
